/*
 * Keeps the Saved Messages dialog list of one account in three lists: mergeMessages and
 * applyPinnedOrder update dialogs and pinnedDialogs, and rebuildVisible derives visibleDialogs
 * from them, pinned entries first and the rest sorted after. loadDialogs first posts a storage
 * load and, once dialogsLoaded is set, pages the server, taking the offset from pinnedDialogs and
 * hashing the matching slice of visibleDialogs. Pin changes come from onUpdate or setPinned; with
 * syncOrder, setPinned goes through reorderPinned, which also sends the order to the server.
 * Changes end in scheduleReload, which rebuilds visibleDialogs at once and reposts reloadTask 450
 * ms later. All fields are read and written without locks.
 */
package org.telegram.messenger;

import android.os.Bundle;
import android.util.LongSparseArray;

import java.util.Objects;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;

import org.telegram.tgnet.ConnectionsManager;
import org.telegram.tgnet.TLRPC;
import org.telegram.tgnet.tl.TL_update;
import org.telegram.ui.ActionBar.BaseFragment;
import org.telegram.ui.ChatActivity;
import org.telegram.ui.LaunchActivity;

public final class SavedDialogsManager {

    public final int accountId;

    public final ArrayList<SavedDialog> dialogs = new ArrayList<>();
    public final ArrayList<SavedDialog> pinnedDialogs = new ArrayList<>();
    /**
     * Derived list, refilled only by rebuildVisible; count, hasNonSelfDialogs, loadHistory,
     * setPinned and the loadDialogs hash all read it.
     */
    public final ArrayList<SavedDialog> visibleDialogs = new ArrayList<>();

    /**
     * With dialogsComplete false, count() returns totalCount minus pinnedCount while this is true,
     * and falls back to dialogs.size() otherwise.
     */
    public boolean hasServerCount;
    public int totalCount;
    public int pinnedCount;
    /**
     * When true, count() uses visibleDialogs.size(), loadDialogs sends nothing, and rebuildVisible
     * leaves out the unpinned entries of dialogs.
     */
    public boolean dialogsComplete;

    /**
     * reset posts the storage load task only while this is false, and sets it first, so repeated
     * resets post one task.
     */
    public boolean reloadScheduled;

    /**
     * One shared instance, so the cancelRunOnUIThread call in scheduleReload can remove a run that
     * is still pending.
     */
    public final DialogsReloadTask reloadTask = new DialogsReloadTask(this, 4);
    /**
     * Set when a server page request is sent; while true, loadDialogs returns at once, so pages
     * never overlap.
     */
    public boolean dialogsRequested;
    public boolean dialogsLoaded;
    /**
     * Set when the storage load is posted from loadDialogs; while true, loadDialogs neither posts
     * another load nor requests a page.
     */
    public boolean historyLoading;
    /**
     * Written on every loadDialogs call, including the calls that return early.
     */
    public boolean reverseOrder;

    // Callbacks that wait for a saved history request, by dialog ID.
    public final LongSparseArray<Object> historyWaiters = new LongSparseArray<>();
    /**
     * Starts from the stored preference, which reads as true when absent; reset sets it back to
     * true and deletes the stored value.
     */
    public boolean savedMessagesUnsupported;

    public SavedDialogsManager(int accountId) {
        this.accountId = accountId;
        savedMessagesUnsupported = MessagesController.getInstance(accountId).mainSettings.getBoolean("savedMessagesUnsupported", true);
    }

    /**
     * Collects the IDs of the pinned entries in list order, so the result can be compared with
     * sameIds as an ordered list.
     */
    public static ArrayList<Long> pinnedIds(ArrayList<SavedDialog> dialogs) {
        ArrayList<Long> res = new ArrayList<>();
        for (int i = 0; i < dialogs.size(); i++) {
            SavedDialog d = dialogs.get(i);
            if (d.pinned) {
                res.add(d.dialogId);
            }
        }
        return res;
    }

    public static void openSavedMessages() {
        BaseFragment chatActivity = LaunchActivity.getLastFragment();
        if (chatActivity == null) return;

        Bundle args = new Bundle();
        args.putLong("user_id", AccountUserStore.getInstance(chatActivity.getCurrentAccount()).getClientUserId());
        chatActivity.presentFragment(new ChatActivity(args));
    }

    /**
     * Returns `true` when `ids` contains the same dialog IDs as `dialogs`, in the same order.
     */
    public static boolean sameIds(ArrayList<Long> ids, ArrayList<Long> dialogs) {
        if (ids.size() != dialogs.size()) {
            return false;
        }
        for (int i = 0; i < ids.size(); i++) {
            // Objects.equals compares the boxed Long values by value; == would compare references
            // and fail for IDs outside the small boxed-value cache, and it also tolerates null
            // entries.
            if (!Objects.equals(ids.get(i), dialogs.get(i))) {
                return false;
            }
        }
        return true;
    }

    /**
     * Marks the dialogs whose IDs are in `ids` as pinned, in that order, and moves them to the front.
     * Returns `true` when the pinned IDs changed.
     */
    public static boolean applyPinnedOrder(ArrayList<SavedDialog> dialogs, ArrayList<Long> ids) {
        // Leaves the list and every pinnedOrder untouched when the pinned IDs already match ids in
        // the same order.
        if (sameIds(ids, pinnedIds(dialogs))) {
            return false;
        }
        // First pass unpins every pinned entry and moves it to the end, keeping their relative
        // order; i-- re-reads the element that shifted into the removed slot.
        ArrayList<SavedDialog> pinned = new ArrayList<>();
        for (int i = 0; i < dialogs.size(); i++) {
            SavedDialog dialog = dialogs.get(i);
            if (dialog.pinned) {
                dialog.pinned = false;
                pinned.add(dialog);
                dialogs.remove(i);
                i--;
            }
        }
        dialogs.addAll(pinned);
        ArrayList<SavedDialog> reordered = new ArrayList<>();
        // Second pass pulls out every entry whose ID is in ids and pins it with pinnedOrder set to
        // its index there; IDs with no entry in the list are skipped. Example: dialogs [A pinned,
        // B, C pinned] with ids [C, B] becomes [B, A, C], then B gets pinnedOrder 1, C gets 0, and
        // A stays behind.
        for (int i = 0; i < dialogs.size(); i++) {
            SavedDialog dialog = dialogs.get(i);
            int pinnedIndex = ids.indexOf(dialog.dialogId);
            if (pinnedIndex < 0) {
                continue;
            }
            dialog.pinnedOrder = pinnedIndex;
            dialog.pinned = true;
            reordered.add(dialog);
            dialogs.remove(i);
            i--;
        }
        Collections.sort(dialogs, new SavedDialogComparator(20));
        Collections.sort(reordered, new SavedDialogComparator(21));
        // The newly pinned entries, sorted by their own comparator, are put in front of the sorted
        // rest; the method returns true whenever it got past the first check.
        dialogs.addAll(0, reordered);
        return true;
    }

    public void reset() {
        // Resets cached Saved Messages dialogs.
        dialogs.clear();
        pinnedDialogs.clear();
        visibleDialogs.clear();
        hasServerCount = false;
        totalCount = 0;
        pinnedCount = 0;
        dialogsComplete = false;
        // Clears the cached lists and counters, then posts SavedDialogsLoadTask on the storage
        // queue unless one was already posted.
        dialogsLoaded = true;
        if (!reloadScheduled) {
            reloadScheduled = true;
            MessagesStorage store = MessagesStorage.getInstance(accountId);
            store.storageQueue.postRunnable(new SavedDialogsLoadTask(this, store));
        }
        // Resets cached unsupported-method state.
        savedMessagesUnsupported = true;
        // Removing the preference keeps the next constructor's default of true in step with the
        // field set just above.
        MessagesController.getInstance(accountId).mainSettings.edit().remove("savedMessagesUnsupported").apply();
    }

    public void clearAll() {
        totalCount = 0;
        hasServerCount = false;
        pinnedCount = 0;
        visibleDialogs.clear();
        pinnedDialogs.clear();
        dialogs.clear();
        // The reload rebuilds visibleDialogs, now empty, and notifies observers right away.
        scheduleReload();
    }

    /**
     * Example: with dialogsComplete false, hasServerCount true, totalCount 30 and pinnedCount 5,
     * the count is 25.
     */
    public int count() {
        if (dialogsComplete) {
            return visibleDialogs.size();
        }
        if (hasServerCount) {
            return totalCount - pinnedCount;
        }
        return dialogs.size();
    }

    public boolean hasNonSelfDialogs() {
        if (count() <= 0) {
            return false;
        }

        long selfId = AccountUserStore.getInstance(accountId).getClientUserId();

        // Returns true unless visibleDialogs holds exactly one entry and it is the own user's
        // chat; an empty visibleDialogs with a positive count() also gives true.
        return visibleDialogs.size() != 1 || visibleDialogs.get(0).dialogId != selfId;
    }

    /**
     * Requests the latest saved message of a dialog unless the dialog's message count is already known.
     */
    @SuppressWarnings("unchecked")
    public void loadHistory(long dialogId, BooleanCallback completion) {
        // Answers at once when the dialog's message count is already known.
        SavedDialog dialog = null;
        for (int i = 0; i < visibleDialogs.size(); i++) {
            SavedDialog current = visibleDialogs.get(i);
            if (current.dialogId == dialogId) {
                dialog = current;
                break;
            }
        }
        // Completes with true at once only when the dialog is visible, its count was loaded and is
        // above zero; any other case goes to the server.
        if (dialog != null && dialog.messagesCount > 0 && dialog.messagesCountLoaded) {
            if (completion != null) completion.onResult(true);
            return;
        }
        ArrayList<BooleanCallback> waiters = (ArrayList<BooleanCallback>) historyWaiters.get(dialogId);

        // A request for this dialog is already running, so the callback only joins its waiters and
        // no second request is sent.
        if (waiters != null) {
            if (completion != null) waiters.add(completion);
            return;
        }

        waiters = new ArrayList<>();
        // A null completion is not stored, but the waiter list is still registered and the request
        // still sent.
        if (completion != null) waiters.add(completion);
        historyWaiters.put(dialogId, waiters);

        TLRPC.TL_messages_getSavedHistory req = new TLRPC.TL_messages_getSavedHistory();
        req.peer = MessagesController.getInstance(accountId).getInputPeer(dialogId);
        // Asks for a single message starting from the largest offsets, with add_offset -1; the
        // response handler receives the dialog ID.
        req.limit = 1;
        req.hash = 0;
        req.offset_id = Integer.MAX_VALUE;
        req.offset_date = Integer.MAX_VALUE;
        req.add_offset = -1;
        ConnectionsManager.getInstance(accountId).sendRequest(req, new SavedHistoryResponseHandler(this, dialogId, 2));
    }

    /**
     * Loads the Saved Messages dialog list, first from storage, then page by page from the server.
     */
    public void loadDialogs(boolean reverse) {
        this.reverseOrder = reverse;

        // Only one load runs at a time: a page in flight, a complete list or a running storage
        // load all end the call here.
        if (dialogsRequested || dialogsComplete || historyLoading) {
            return;
        }
        // Until dialogsLoaded is set, the call only posts SavedDialogsRequestTask on the storage
        // queue with the own user ID and a DialogsReloadTask, then returns.
        if (!dialogsLoaded) {
            DialogsReloadTask battery = new DialogsReloadTask(this, 0);
            if (!historyLoading) {
                historyLoading = true;
                long selfId = AccountUserStore.getInstance(accountId).getClientUserId();
                MessagesStorage store = MessagesStorage.getInstance(accountId);
                store.storageQueue.postRunnable(new SavedDialogsRequestTask(this, store, selfId, battery, 20));
            }
            return;
        }
        // A reverse request only records reverseOrder and sends nothing to the server.
        if (reverse) {
            return;
        }
        dialogsRequested = true;
        // Sends the next saved-dialog page request.
        TLRPC.TL_messages_getSavedDialogs req = new TLRPC.TL_messages_getSavedDialogs();
        // The next page starts after the entry that getFromEnd(1, …) picks from pinnedDialogs;
        // with pinnedDialogs empty the offsets below start from the top.
        SavedDialog last = pinnedDialogs.isEmpty() ? null : (SavedDialog) app.media.ValueUtils.getFromEnd(1, pinnedDialogs);
        int limit = 20;
        if (last != null) {
            req.offset_id = last.top;
            req.offset_date = last.getDate();
            req.offset_peer = MessagesController.getInstance(accountId).getInputPeer(last.dialogId);
        } else {
            req.offset_id = Integer.MAX_VALUE;
            req.offset_date = 0;
            req.offset_peer = new TLRPC.TL_inputPeerEmpty();
        }
        req.limit = limit;

        // Hashes the visible dialogs that the requested page covers.
        ArrayList<SavedDialog> include = new ArrayList<>();
        // Takes the visibleDialogs slice the page would cover; both bounds are clamped so subList
        // never throws. Example: pinnedDialogs 20, visibleDialogs 35, limit 20 gives subList(20,
        // 35), 15 dialogs; with visibleDialogs 12 it gives subList(12, 12), empty.
        include.addAll(visibleDialogs.subList(Math.min(pinnedDialogs.size(), visibleDialogs.size()), Math.min(pinnedDialogs.size() + req.limit, visibleDialogs.size())));
        for (int i = 0; i < include.size(); i++) {
            SavedDialog dialog = include.get(i);
            // Each dialog mixes four values into the hash in a fixed order: pinned flag, absolute
            // dialog ID, top message ID and date, so any change to one of them or to the order
            // changes the hash.
            req.hash = HashUtils.mixHash(req.hash, dialog.pinned ? 1 : 0);
            req.hash = HashUtils.mixHash(req.hash, Math.abs(dialog.dialogId));
            req.hash = HashUtils.mixHash(req.hash, dialog.top);
            req.hash = HashUtils.mixHash(req.hash, dialog.getDate());
        }
        // The hashed slice goes to the response handler together with the request.
        ConnectionsManager.getInstance(accountId).sendRequest(req, new SavedDialogsResponseHandler(9, this, include));
    }

    /**
     * Applies saved-dialog pin updates.
     */
    public void onUpdate(TLRPC.Update baseUpdate) {
        boolean changed = false;
        if (baseUpdate instanceof TL_update.TL_updateSavedDialogPinned update) {
            if (update.peer instanceof TLRPC.TL_dialogPeer) {
                // A single pin toggle goes through setPinned with syncOrder false, so it changes
                // local state only and sends nothing back.
                long topicId = DialogExclusions.getPeerDialogId(((TLRPC.TL_dialogPeer) update.peer).peer);
                ArrayList<Long> ids = new ArrayList<>();
                ids.add(topicId);
                changed = setPinned(ids, update.pinned, false);
            }
        } else if (baseUpdate instanceof TL_update.TL_updatePinnedSavedDialogs update) {
            // Builds the full pinned order, skipping peers that are not TL_dialogPeer, and applies
            // it to both stored lists.
            ArrayList<Long> ids = new ArrayList<>(update.order.size());
            for (int i = 0; i < update.order.size(); i++) {
                TLRPC.DialogPeer peer = update.order.get(i);
                if (peer instanceof TLRPC.TL_dialogPeer) {
                    ids.add(DialogExclusions.getPeerDialogId(((TLRPC.TL_dialogPeer) peer).peer));
                }
            }
            // Both calls run before the OR, so a change in one list never keeps the other from
            // being updated.
            boolean pinnedChanged = applyPinnedOrder(pinnedDialogs, ids);
            boolean dialogsChanged = applyPinnedOrder(dialogs, ids);
            changed = pinnedChanged || dialogsChanged;
        }
        if (changed) {
            scheduleReload();
        }
    }

    /**
     * Removes every entry with this ID from all three lists; i-- keeps the scan on the element
     * that shifted into the removed slot.
     */
    public int removeDialog(long dialogId) {
        int removedVisible = 0;
        for (int i = 0; i < visibleDialogs.size(); i++) {
            if (visibleDialogs.get(i).dialogId == dialogId) {
                visibleDialogs.remove(i);
                removedVisible++;
                i--;
            }
        }
        int removedPinned = 0;
        for (int i = 0; i < pinnedDialogs.size(); i++) {
            if (pinnedDialogs.get(i).dialogId == dialogId) {
                pinnedDialogs.remove(i);
                removedPinned++;
                i--;
            }
        }
        for (int i = 0; i < dialogs.size(); i++) {
            if (dialogs.get(i).dialogId == dialogId) {
                dialogs.remove(i);
                i--;
            }
        }

        // Only removals from visibleDialogs and pinnedDialogs count. Example: one match in each
        // gives 1, not 2; matches in dialogs alone give 0.
        return Math.max(removedVisible, removedPinned);
    }

    /**
     * visibleDialogs is rebuilt right away; cancelling before reposting means a burst of calls
     * runs reloadTask once, 450 ms after the last call.
     */
    public void scheduleReload() {
        rebuildVisible();
        AndroidUtilities.cancelRunOnUIThread(reloadTask);
        AndroidUtilities.runOnUIThreadDelayed(reloadTask, 450);
    }

    public void rebuildVisible() {
        visibleDialogs.clear();

        // seen keeps each dialog ID to one entry, and hidden entries never appear.
        HashSet<Long> seen = new HashSet<>();
        for (int i = 0; i < dialogs.size(); i++) {
            SavedDialog dialog = dialogs.get(i);
            // Pinned entries of dialogs come first, then pinned entries of pinnedDialogs not
            // already taken, each in its list's current order.
            if (dialog.pinned && !seen.contains(dialog.dialogId) && !dialog.isHidden()) {
                visibleDialogs.add(dialog);
                seen.add(dialog.dialogId);
            }
        }
        for (int i = 0; i < pinnedDialogs.size(); i++) {
            SavedDialog dialog = pinnedDialogs.get(i);
            if (dialog.pinned && !seen.contains(dialog.dialogId) && !dialog.isHidden()) {
                visibleDialogs.add(dialog);
                seen.add(dialog.dialogId);
            }
        }

        // Unpinned entries of pinnedDialogs are gathered next; unpinned entries of dialogs join
        // them only while the list is incomplete.
        ArrayList<SavedDialog> pinnedOnly = new ArrayList<>();
        for (int i = 0; i < pinnedDialogs.size(); i++) {
            SavedDialog dialog = pinnedDialogs.get(i);
            if (!seen.contains(dialog.dialogId) && !dialog.isHidden()) {
                pinnedOnly.add(dialog);
                seen.add(dialog.dialogId);
            }
        }

        if (!dialogsComplete) {
            for (int i = 0; i < dialogs.size(); i++) {
                SavedDialog dialog = dialogs.get(i);
                if (!seen.contains(dialog.dialogId) && !dialog.isHidden()) {
                    pinnedOnly.add(dialog);
                    seen.add(dialog.dialogId);
                }
            }
        }

        // Only the unpinned part is sorted; the pinned part keeps the order built above.
        Collections.sort(pinnedOnly, new SavedDialogComparator(22));
        visibleDialogs.addAll(pinnedOnly);

        // Observers are notified on every rebuild, even when the contents did not change.
        NotificationCenter.getInstance(accountId).postNotificationName(NotificationCenter.savedDialogsUpdated);

        // Turns showSavedDialogs off once nothing is left but the own chat; this rebuild never
        // turns it back on.
        if (!hasNonSelfDialogs() && MessagesController.getInstance(accountId).showSavedDialogs) {
            MessagesController.getInstance(accountId).setShowSavedDialogs(false);
        }
    }

    /**
     * Updates one or more saved subdialog pins and optionally synchronizes the full order with the server.
     */
    public boolean setPinned(ArrayList<Long> dialogIds, boolean pinned, boolean syncOrder) {
        // Builds the new pinned order from the currently pinned visible dialogs.
        ArrayList<Long> current = pinnedIds(visibleDialogs);
        ArrayList<Long> order = new ArrayList<>(current);
        // Walks dialogIds backwards and inserts at index 0, so pinned IDs end up in front in their
        // given order. Example: current [X], pinning [A, B] gives [B, X], then [A, B, X]. IDs
        // already pinned keep their place.
        for (int i = dialogIds.size() - 1; i >= 0; i--) {
            Long id = dialogIds.get(i);
            // A null ID throws NullPointerException here, before any state changes.
            id.getClass();
            if (pinned && !order.contains(id)) {
                order.add(0, id);
            } else if (!pinned) {
                // remove(Object) deletes by value because id is a boxed Long; remove(int) would
                // treat it as an index.
                order.remove(id);
            }
        }
        int hostAccountId = accountId;
        // The cap depends on whether the own account is premium.
        int limit = AccountUserStore.getInstance(hostAccountId).isPremium() ? MessagesController.getInstance(hostAccountId).savedDialogsPinnedLimitPremium : MessagesController.getInstance(hostAccountId).savedDialogsPinnedLimitDefault;
        // Refuses an order over the cap or one equal to the current order, and then changes
        // nothing.
        if (order.size() > limit || sameIds(current, order)) {
            return false;
        }
        if (syncOrder) {
            reorderPinned(order);
            // Returns true even when reorderPinned finds both lists unchanged and sends nothing.
            return true;
        }
        boolean pinnedChanged = applyPinnedOrder(pinnedDialogs, order);
        boolean dialogsChanged = applyPinnedOrder(dialogs, order);
        // Without syncOrder nothing is sent and no reload is scheduled here; onUpdate schedules it
        // when this returns true.
        return pinnedChanged || dialogsChanged;
    }

    /**
     * Updates the local pinned-order cache and reports the full pinned order to the server.
     */
    public void reorderPinned(ArrayList<Long> order) {
        boolean pinnedChanged = applyPinnedOrder(pinnedDialogs, order);
        boolean dialogsChanged = applyPinnedOrder(dialogs, order);
        // Sends nothing when neither list changed.
        if (!pinnedChanged && !dialogsChanged) {
            return;
        }
        TLRPC.TL_messages_reorderPinnedSavedDialogs req = new TLRPC.TL_messages_reorderPinnedSavedDialogs();
        req.force = true;
        for (int i = 0; i < order.size(); i++) {
            long id = order.get(i);
            TLRPC.TL_inputDialogPeer peer = new TLRPC.TL_inputDialogPeer();
            peer.peer = MessagesController.getInstance(accountId).getInputPeer(id);
            // The full order is sent, each ID turned into an input peer, with force set.
            req.order.add(peer);
        }
        // No response callback is given, so the local order stays as applied whatever the server
        // answers.
        ConnectionsManager.getInstance(accountId).sendRequest(req, null);
        scheduleReload();
    }


    /**
     * Inserts or replaces saved-dialog previews from a message batch.
     */
    public boolean mergeMessages(ArrayList<TLRPC.Message> messages) {
        // Keeps the newest message and the message count of every saved dialog in the batch.
        if (messages == null) {
            // A null batch changes nothing.
            return false;
        }
        LongSparseArray<Object> latest = new LongSparseArray<>();
        LongSparseArray<Object> localCounts = new LongSparseArray<>();
        new HashSet<Long>();
        int hostAccountId = accountId;
        long selfId = AccountUserStore.getInstance(hostAccountId).getClientUserId();
        for (int i = 0; i < messages.size(); i++) {
            TLRPC.Message message = messages.get(i);
            long dialogId = MessageObject.getSavedDialogId(selfId, message);
            // Messages of the own chat are always kept; others are skipped when their ID is
            // negative, or when send_state is nonzero and fwd_from is set.
            if (dialogId != selfId && (message.id < 0 || message.send_state != 0 && message.fwd_from != null)) {
                continue;
            }
            TLRPC.Message current = (TLRPC.Message) latest.get(dialogId);
            // latest keeps the highest message ID per dialog, and localCounts the number of kept
            // batch messages of that dialog.
            if (current == null || current.id < message.id) {
                latest.put(dialogId, message);
            }
            Integer count = (Integer) localCounts.get(dialogId);
            localCounts.put(dialogId, (count == null ? 0 : count) + 1);
        }

        boolean changed = false;
        // Updates existing loaded dialogs first, then creates dialogs that are not loaded yet.
        for (int j = 0; j < latest.size(); j++) {
            long dialogId = latest.keyAt(j);
            TLRPC.Message message = (TLRPC.Message) latest.valueAt(j);
            Integer knownCount = (Integer) localCounts.get(dialogId);
            boolean found = false;
            // Each latest message is merged twice, first into dialogs and then into pinnedDialogs,
            // with the same rules.
            for (int i = 0; i < dialogs.size(); i++) {
                SavedDialog dialog = dialogs.get(i);
                if (dialog.dialogId != dialogId) {
                    continue;
                }
                found = true;
                // The preview is replaced for a higher message ID, or for a negative ID with a
                // later date; only the first case adds to messagesCount.
                if (dialog.top < message.id || message.id < 0 && message.date > dialog.getDate()) {
                    // Adds this dialog's messages in the batch newer than the current top message to the count.
                    if (dialog.top < message.id) {
                        // Counts every batch message of this dialog above the old top. Example:
                        // top 10 and batch IDs 9, 11 and 12 give addedUnread 2, and top becomes
                        // 12.
                        int addedUnread = 0;
                        for (int k = 0; k < messages.size(); k++) {
                            if (messages.get(k).id > dialog.top && MessageObject.getSavedDialogId(selfId, messages.get(k)) == dialogId) {
                                addedUnread++;
                            }
                        }
                        dialog.messagesCount += addedUnread;
                    }
                    dialog.message = new MessageObject(hostAccountId, message, false, false);
                    dialog.top = dialog.message.getId();
                    changed = true;
                }
                // knownCount carries over to the pinnedDialogs pass, so an entry created there
                // gets the larger of the batch count and the count held in dialogs.
                knownCount = knownCount != null ? Math.max(knownCount, dialog.messagesCount) : dialog.messagesCount;
                break;
            }
            if (!found) {
                // A dialog not yet in the list is created from its newest batch message and
                // appended unsorted; order is restored by later sorts.
                SavedDialog dialog = SavedDialog.fromMessage(hostAccountId, message);
                if (knownCount != null) {
                    dialog.messagesCount = knownCount;
                }
                dialogs.add(dialog);
                changed = true;
            }

            found = false;
            for (int i = 0; i < pinnedDialogs.size(); i++) {
                SavedDialog dialog = pinnedDialogs.get(i);
                if (dialog.dialogId != dialogId) {
                    continue;
                }
                found = true;
                if (dialog.top < message.id || message.id < 0 && message.date > dialog.getDate()) {
                    // Adds this dialog's messages in the batch newer than the current top message to the count.
                    if (dialog.top < message.id) {
                        int addedUnread = 0;
                        for (int k = 0; k < messages.size(); k++) {
                            if (messages.get(k).id > dialog.top && MessageObject.getSavedDialogId(selfId, messages.get(k)) == dialogId) {
                                addedUnread++;
                            }
                        }
                        dialog.messagesCount += addedUnread;
                    }
                    dialog.message = new MessageObject(hostAccountId, message, false, false);
                    dialog.top = dialog.message.getId();
                    changed = true;
                }
                knownCount = knownCount != null ? Math.max(knownCount, dialog.messagesCount) : dialog.messagesCount;
                break;
            }
            if (!found) {
                SavedDialog dialog = SavedDialog.fromMessage(hostAccountId, message);
                if (knownCount != null) {
                    dialog.messagesCount = knownCount;
                }
                pinnedDialogs.add(dialog);
                changed = true;
            }
        }
        return changed;
    }

    /**
     * Only the first visible entry with this ID is checked; dialogs and pinnedDialogs are not
     * touched.
     */
    public boolean updateUnreadCount(int unreadCount, long topicId, boolean count) {
        for (int i = 0; i < visibleDialogs.size(); i++) {
            SavedDialog dialog = visibleDialogs.get(i);
            if (dialog.dialogId != topicId) {
                continue;
            }
            // Writes messagesCount and marks it loaded when the value differs, or when it was not
            // loaded yet and count is true; returns whether it wrote.
            if (dialog.messagesCount != unreadCount || !dialog.messagesCountLoaded && count) {
                dialog.messagesCount = unreadCount;
                dialog.messagesCountLoaded = true;
                return true;
            }
            return false;
        }
        return false;
    }
}
