/*
 * Runnable with two jobs, chosen by constructor. The storage form checks its arguments and loads
 * the WalletStorage state under the shared lock. It then checks that the state belongs to the
 * given account, adds an entry for the tag and writes entries and state back under the lock.
 * Histories are closed in a finally block before the outcome is posted to the UI thread. The send
 * form reports an RPC result to its callback, shows a notice, opens the chat or shows an error,
 * then invalidates both ids.
 */
package org.telegram.ui.Wallet;

import app.twobytes.android.R;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.AppConfig;
import org.telegram.messenger.AppLog;
import org.telegram.messenger.BooleanCallback;
import org.telegram.messenger.DialogExclusions;
import org.telegram.tgnet.ConnectionsManager;
import org.telegram.tgnet.TLObject;
import org.telegram.tgnet.TLRPC;
import org.telegram.ui.ActionBar.BaseFragment;
import org.telegram.ui.ChatActivity;
import org.telegram.ui.Components.Notice;
import org.telegram.ui.Components.NoticeFactory;
import org.telegram.ui.Components.StorageState;
import org.telegram.ui.LaunchActivity;
import app.dispatch4.ActivityHost;
import sending.ChatVisibleAction;
import sending.SendController;
import shared.StorageResultTask;

public final class WalletTask implements Runnable {
    public final int mode;
    public final Object owner;
    public final Object key;
    public final Object holder;
    public final long chatId;
    public final long userId;
    public final BooleanCallback callback;

    /**
     * Storage form: key is the tag, holder the history to store, chatId the dialog id and userId
     * the owning account id.
     */
    public WalletTask(WalletStorage owner, String key, EventBus holder, long chatId, long userId, BooleanCallback callback) {
        this.mode = 0;
        this.owner = owner;
        this.key = key;
        this.holder = holder;
        this.chatId = chatId;
        this.userId = userId;
        this.callback = callback;
    }

    /**
     * Send form: key carries the error, holder the response, chatId the dialog id and userId the
     * second id.
     */
    public WalletTask(SendController owner, BooleanCallback callback, TLRPC.TL_error error, TLObject retry, long dialogId, long entityId) {
        this.mode = 1;
        this.owner = owner;
        this.callback = callback;
        this.key = error;
        this.holder = retry;
        this.chatId = dialogId;
        this.userId = entityId;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0: {
                WalletStorage store = (WalletStorage) owner;
                String tag = (String) key;
                EventBus history = (EventBus) holder;
                long dialogId = chatId;
                long accountId = userId;
                BooleanCallback result = callback;
                // Filled by prepareUpdate and createEntry, then handed to cleanup in the finally
                // block whether or not the write succeeds.
                ArrayList changes = new ArrayList<>();
                LinkedHashMap<String, EventBus> updatedHistories = new LinkedHashMap<>();
                String error = null;
                try {
                    // An empty tag or a missing or closed history is rejected before any storage
                    // access.
                    if (tag.isEmpty() || history == null || history.isClosed()) {
                        throw new WalletStorageException("INVALID_ARGUMENT");
                    }
                    StorageState state;
                    // The state is read under the lock but changed outside it; the lock is taken
                    // again for the write, calling ensureLoaded again first.
                    synchronized (WalletStorage.lock) {
                        store.ensureLoaded(dialogId);
                        state = store.readState();
                    }
                    // The owner is checked only when entries exist, so an empty state is claimed
                    // by whichever account writes first.
                    if (!state.entries.isEmpty() && state.ownerId != accountId) {
                        throw new WalletStorageException("USER_MISMATCH");
                    }
                    state.ownerId = accountId;
                    store.prepareUpdate(state, tag, updatedHistories, changes, dialogId);
                    state.entries.put(tag, store.createEntry(state, tag, history, changes, dialogId));
                    updatedHistories.put(tag, history);
                    state.updatedAt = ConnectionsManager.getInstance(store.currentAccount).getCurrentTime();
                    synchronized (WalletStorage.lock) {
                        store.ensureLoaded(dialogId);
                        store.writeEntries(state, updatedHistories);
                        store.writeState(state);
                    }
                } catch (Exception ex) {
                    AppLog.logException(ex);
                    // Storage exceptions pass their code through, e.g. USER_MISMATCH; any other
                    // exception becomes STORAGE_BROKEN.
                    error = ex instanceof WalletStorageException ? ex.getMessage() : "STORAGE_BROKEN";
                } finally {
                    // Histories are closed and pending changes released on every path.
                    if (history != null) {
                        history.close();
                    }
                    for (EventBus value : updatedHistories.values()) {
                        value.close();
                    }
                    store.cleanup(changes);
                }
                String finalError = error;
                // The outcome, with error still null when nothing failed, is delivered on the UI
                // thread through StorageResultTask.
                AndroidUtilities.runOnUIThread(new StorageResultTask(store, result, dialogId, finalError, 13));
                break;
            }
            default: {
                SendController store = (SendController) owner;
                BooleanCallback result = callback;
                TLRPC.TL_error error = (TLRPC.TL_error) key;
                TLObject response = (TLObject) holder;
                long dialogId = chatId;
                long accountId = userId;
                // The callback gets the error before any UI work, even when no fragment is
                // available.
                result.onResult(error);
                BaseFragment fragment = LaunchActivity.getLastFragment();
                if (fragment != null) {
                    // Only an Updates response leads to the notice or chat; anything else shows
                    // the error.
                    if (response instanceof TLRPC.Updates) {
                        // A negative id on either side shows a sent notice naming the item and the
                        // dialog; otherwise the chat for dialogId opens and ChatVisibleAction runs
                        // once it is fully visible.
                        if (dialogId < 0 || accountId < 0) {
                            Notice toast = NoticeFactory.of(fragment).createNotice(R.raw.forward, AppConfig.getString(R.string.BotInvoiceSentTitle, null), AndroidUtilities.replaceTags(AppConfig.formatString(null, null, R.string.BotInvoiceSentCaption, store.getItemTitle(), DialogExclusions.getDialogTitle(dialogId))));
                            toast.closable = true;
                            toast.show();
                        } else {
                            ChatActivity chat = ChatActivity.forDialog(dialogId);
                            chat.whenFullyVisible(new ChatVisibleAction(store, chat, dialogId, 0));
                            fragment.presentFragment(chat);
                        }
                    } else {
                        NoticeFactory.of(fragment).showError(error, false);
                    }
                }
                // Both ids are invalidated on every path, including when no fragment exists.
                ActivityHost.getInstance(store.currentAccount, false).invalidate(dialogId);
                ActivityHost.getInstance(store.currentAccount, false).invalidate(accountId);
                break;
            }
        }
    }
}
