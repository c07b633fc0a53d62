/*
 * Turns a saved-dialogs answer into SavedDialog entries and merges them into the manager's state
 * on the UI thread. run only moves the work to the UI thread. apply clears the manager's in-flight
 * flag, registers the answer's users and chats, and builds the page: the hashed entries for a
 * not-modified answer, plus one entry for each returned dialog. It carries cached message counts
 * over, moves each entry into the manager's lists, then recomputes whether the list is complete
 * and schedules a reload.
 */
package org.telegram.messenger;

import org.telegram.tgnet.RequestDelegate;
import org.telegram.tgnet.TLObject;
import org.telegram.tgnet.TLRPC;

import java.util.ArrayList;

/**
 * The answer to a saved-dialogs page, applied on the UI thread: the page's dialogs join the
 * server list (pinnedDialogs) and replace their cached copies in dialogs; "not modified" takes
 * the hashed page as it is. An error only allows the next request.
 */
public final class SavedDialogsResponseHandler implements RequestDelegate {

    public final int kind;
    public final SavedDialogsManager manager;
    public final ArrayList<SavedDialog> hashed;

    public SavedDialogsResponseHandler(int kind, SavedDialogsManager manager, ArrayList<SavedDialog> hashed) {
        this.kind = kind;
        this.manager = manager;
        this.hashed = hashed;
    }

    @Override
    public void run(TLObject response, TLRPC.TL_error error) {
        // The error is not passed on: apply treats any answer that is not messages_SavedDialogs, a
        // null one included, as a failure.
        AndroidUtilities.runOnUIThread(() -> apply(response));
    }

    private void apply(TLObject response) {
        SavedDialogsManager manager = this.manager;
        // Cleared before the type check, so a failed or unexpected answer still lets the next page
        // be requested.
        manager.dialogsRequested = false;
        if (!(response instanceof TLRPC.messages_SavedDialogs)) {
            return;
        }
        TLRPC.messages_SavedDialogs res = (TLRPC.messages_SavedDialogs) response;
        MessagesController controller = MessagesController.getInstance(manager.accountId);
        controller.putUsers(res.users, false);
        controller.putChats(res.chats, false);
        ArrayList<SavedDialog> page = new ArrayList<>();
        if (res instanceof TLRPC.TL_messages_savedDialogsNotModified) {
            page.addAll(hashed);
        }
        for (TLRPC.TL_savedDialog saved : res.dialogs) {
            SavedDialog dialog = new SavedDialog();
            dialog.dialogId = DialogExclusions.getPeerDialogId(saved.peer);
            dialog.pinned = saved.pinned;
            dialog.top = saved.top_message;
            // There is no break: when several messages share the top id the last one wins, and
            // with none the entry keeps no message.
            for (TLRPC.Message message : res.messages) {
                if (message.id == saved.top_message) {
                    dialog.message = new MessageObject(manager.accountId, message, false, false);
                }
            }
            page.add(dialog);
        }
        for (SavedDialog dialog : page) {
            // A cached copy's message count carries over to the server's copy.
            for (SavedDialog cached : manager.dialogs) {
                // The identity check stops an entry from copying its own counts, as a hashed entry
                // may be the same object still held in dialogs.
                if (cached.dialogId == dialog.dialogId && cached != dialog) {
                    dialog.messagesCount = cached.messagesCount;
                    dialog.messagesCountLoaded = cached.messagesCountLoaded;
                }
            }
            // Each entry is added after whatever removeDialog leaves, so the page keeps its server
            // order at the tail of both lists.
            manager.removeDialog(dialog.dialogId);
            manager.pinnedDialogs.add(dialog);
            manager.dialogs.add(dialog);
            if (dialog.pinned) {
                // Only ever incremented here, so it counts pinned entries across all pages
                // applied.
                manager.pinnedCount++;
            }
        }
        // Only a slice carries a total; other answer kinds leave hasServerCount and totalCount as
        // they were.
        if (res instanceof TLRPC.TL_messages_savedDialogsSlice) {
            manager.hasServerCount = true;
            manager.totalCount = res.count;
        }
        // By precedence the list is complete on an empty page, on a full answer (neither slice nor
        // not-modified), or once the known total is reached. Example: a slice with count 50 after
        // pages that bring pinnedDialogs to 30 is not complete; a plain messages_savedDialogs
        // answer always is.
        manager.dialogsComplete = page.isEmpty() || !(res instanceof TLRPC.TL_messages_savedDialogsSlice) && !(res instanceof TLRPC.TL_messages_savedDialogsNotModified)
                || manager.hasServerCount && manager.pinnedDialogs.size() >= manager.totalCount;
        // Scheduled after every answer of the right type, complete or not.
        manager.scheduleReload();
    }
}
