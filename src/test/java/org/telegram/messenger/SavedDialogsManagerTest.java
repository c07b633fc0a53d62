/*
 * Drives the saved-dialogs manager of separate accounts (41 to 45, and 0) through stored messages,
 * server answers registered on ConnectionsManager, and posted updates, then reads back its dialog
 * lists. ids() renders a list as dialog ids with a p for pinned, so one string checks both order
 * and pinning. manager() sets the client user to SELF before fetching the manager, and every
 * message built here has SELF as its peer and the dialog as its saved peer. StorageKit.settle
 * follows each asynchronous step, so the storage queue, the stage queue and the main looper have
 * run their work before the asserts.
 */
package org.telegram.messenger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.telegram.tgnet.ConnectionsManager;
import org.telegram.tgnet.TLObject;
import org.telegram.tgnet.TLRPC;
import org.telegram.tgnet.tl.TL_update;
import org.telegram.ui.ActionBar.BaseFragment;
import org.telegram.ui.ChatActivity;
import org.telegram.ui.LaunchActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class SavedDialogsManagerTest {

    /**
     * The client user id: every test message has this user as its peer.
     */
    static final long SELF = 1000;

    /**
     * Pinned 3 followed by 2 and 1 gives "3p 2 1"; trimming drops the trailing space, and an empty
     * list gives an empty string.
     */
    static String ids(ArrayList<SavedDialog> dialogs) {
        StringBuilder out = new StringBuilder();
        for (SavedDialog dialog : dialogs) {
            out.append(dialog.dialogId).append(dialog.pinned ? "p" : "").append(' ');
        }
        return out.toString().trim();
    }

    /**
     * The client user id is set before the manager is fetched, so the manager sees SELF as the
     * current user.
     */
    static SavedDialogsManager manager(int account) {
        AccountUserStore.getInstance(account).clientUserId = SELF;
        return MessagesController.getInstance(account).getSavedDialogsManager();
    }

    static TLRPC.TL_dialogPeer dialogPeer(long id) {
        TLRPC.TL_dialogPeer peer = new TLRPC.TL_dialogPeer();
        peer.peer = StorageKit.user(id);
        return peer;
    }

    /** The server's page: dialog 3 (pinned, top 30) and dialog 1 (top 12), of 5 in all. */
    static TLObject savedDialogsPage(TLObject request) {
        TLRPC.TL_messages_savedDialogsSlice page = new TLRPC.TL_messages_savedDialogsSlice();
        page.count = 5;
        // Each row is {saved peer, top message id, pinned flag}; the top message is also added to
        // the page's messages, with its id used as its date.
        for (long[] row : new long[][]{{3, 30, 1}, {1, 12, 0}}) {
            TLRPC.TL_savedDialog dialog = new TLRPC.TL_savedDialog();
            dialog.peer = StorageKit.user(row[0]);
            dialog.top_message = (int) row[1];
            dialog.pinned = row[2] == 1;
            page.dialogs.add(dialog);
            page.messages.add(StorageKit.message((int) row[1], SELF, row[0], (int) row[1], "top"));
        }
        return page;
    }

    @Test
    public void dialogsLoadFromStorageThenFromTheServerWithoutDuplicates() {
        MessagesStorage storage = MessagesStorage.getInstance(41);
        SavedDialogsManager manager = manager(41);
        // In storage, dialog 1 has messages 10 and 11 and dialog 2 has message 20, all under uid
        // SELF and with no attach path.
        StorageKit.store(storage, StorageKit.message(10, SELF, 1, 10, "a"), SELF, null);
        StorageKit.store(storage, StorageKit.message(11, SELF, 1, 11, "b"), SELF, null);
        StorageKit.store(storage, StorageKit.message(20, SELF, 2, 20, "c"), SELF, null);
        ConnectionsManager server = ConnectionsManager.getInstance(41);
        server.registerAnswer(TLRPC.TL_messages_getSavedDialogs.class, SavedDialogsManagerTest::savedDialogsPage);
        ArrayList<Object[]> updated = StorageKit.listen(41, NotificationCenter.savedDialogsUpdated);

        // loadDialogs reads storage and asks the server; settle runs both steps and the callbacks
        // they post.
        manager.loadDialogs(false);
        StorageKit.settle(storage);

        // Pinned dialog 3 leads, and the rest follow by top message, with 20 for dialog 2 ahead of
        // dialog 1; dialog 1 appears once even though both storage and the server list it.
        assertEquals("3p 2 1", ids(manager.visibleDialogs));
        // Dialog 1 counts its two stored messages, 10 and 11.
        assertEquals(2, manager.visibleDialogs.get(2).messagesCount);
        // pinnedDialogs keeps an order of its own, with dialog 2 first.
        assertEquals("2 3p 1", ids(manager.pinnedDialogs));
        assertEquals(4, manager.count());
        assertTrue(manager.hasNonSelfDialogs());
        // The request flag is cleared once the page has been merged.
        assertFalse(manager.dialogsRequested);
        assertFalse(updated.isEmpty());
        TLRPC.TL_messages_getSavedDialogs sent = (TLRPC.TL_messages_getSavedDialogs) server.sentRequests.get(0);
        // The first page continues after the last stored dialog.
        assertEquals(20, sent.offset_id);
        assertEquals(2, sent.offset_peer.user_id);

        // The debounced reload asks for the next page, after the last dialog of the server list.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(450));
        TLRPC.TL_messages_getSavedDialogs next = (TLRPC.TL_messages_getSavedDialogs) server.sentRequests.get(1);
        // 12 and peer 1 are the top message and the peer of dialog 1, the last entry of the server
        // page.
        assertEquals(12, next.offset_id);
        assertEquals(1, next.offset_peer.user_id);
    }

    @Test
    public void mergedMessagesCountOnlyTowardTheirOwnDialog() {
        SavedDialogsManager manager = manager(42);
        // First merge: message 5 goes to dialog 1 and message 6 to dialog 2.
        manager.mergeMessages(new ArrayList<>(Arrays.asList(StorageKit.message(5, SELF, 1, 5, "x"), StorageKit.message(6, SELF, 2, 6, "y"))));
        // The second merge adds 7 to dialog 1 and 8 and 9 to dialog 2, so counts mixed between
        // dialogs would show below.
        boolean changed = manager.mergeMessages(new ArrayList<>(Arrays.asList(StorageKit.message(7, SELF, 1, 7, "z"), StorageKit.message(8, SELF, 2, 8, "w"), StorageKit.message(9, SELF, 2, 9, "v"))));
        assertTrue(changed);
        // Dialog 1 holds 5 and 7, giving count 2 and top 7.
        assertEquals(2, manager.dialogs.get(0).messagesCount);
        assertEquals(7, manager.dialogs.get(0).top);
        // Dialog 2 holds 6, 8 and 9, giving count 3.
        assertEquals(3, manager.pinnedDialogs.get(1).messagesCount);
        // A null list changes nothing and reports false.
        assertFalse(manager.mergeMessages(null));
    }

    @Test
    public void pinningSyncsTheOrderAndUpdatesReorderTheLists() {
        SavedDialogsManager manager = manager(43);
        manager.mergeMessages(new ArrayList<>(Arrays.asList(StorageKit.message(1, SELF, 1, 1, "a"), StorageKit.message(2, SELF, 2, 2, "b"), StorageKit.message(3, SELF, 3, 3, "c"))));
        // With no pins, dialogs are ordered by top message, highest first.
        manager.rebuildVisible();
        assertEquals("3 2 1", ids(manager.visibleDialogs));

        // Pinning dialog 1 moves it to the front and sends the new pinned order to the server, led
        // by dialog 1.
        assertTrue(manager.setPinned(new ArrayList<>(Arrays.asList(1L)), true, true));
        assertEquals("1p 3 2", ids(manager.visibleDialogs));
        TLRPC.TL_messages_reorderPinnedSavedDialogs sent = (TLRPC.TL_messages_reorderPinnedSavedDialogs) ConnectionsManager.getInstance(43).sentRequests.get(0);
        assertEquals(1L, sent.order.get(0).peer.user_id);
        // Pinning a dialog that is already pinned changes nothing and returns false.
        assertFalse(manager.setPinned(new ArrayList<>(Arrays.asList(1L)), true, true));
        // With the pinned limit lowered to 1 and dialog 1 already pinned, pinning dialog 2 is
        // refused.
        MessagesController.getInstance(43).savedDialogsPinnedLimitDefault = 1;
        assertFalse(manager.setPinned(new ArrayList<>(Arrays.asList(2L)), true, false));

        TL_update.TL_updatePinnedSavedDialogs update = new TL_update.TL_updatePinnedSavedDialogs();
        update.order.add(dialogPeer(2));
        update.order.add(dialogPeer(3));
        // The server's pinned order [2, 3] replaces the local one: 2 and 3 become pinned in that
        // order, and 1 is unpinned and falls behind them.
        manager.onUpdate(update);
        assertEquals("2p 3p 1", ids(manager.visibleDialogs));
        TL_update.TL_updateSavedDialogPinned unpin = new TL_update.TL_updateSavedDialogPinned();
        unpin.peer = dialogPeer(2);
        // An update that names dialog 2 without setting its pinned flag unpins it, and its top
        // message 2 places it ahead of 1 among the unpinned dialogs.
        manager.onUpdate(unpin);
        assertEquals("3p 2 1", ids(manager.visibleDialogs));

        // Removing dialog 3 reports one dialog removed.
        assertEquals(1, manager.removeDialog(3));
        // The "!" makes the check fail if dialog 3 is still in the full list.
        assertEquals("2 1", ids(manager.visibleDialogs) + (manager.dialogs.size() == 2 ? "" : "!"));
    }

    @Test
    public void historyIsRequestedOnceAndAnswersEveryWaiter() {
        SavedDialogsManager manager = manager(44);
        manager.mergeMessages(new ArrayList<>(Arrays.asList(StorageKit.message(1, SELF, 4, 1, "a"))));
        manager.rebuildVisible();
        ConnectionsManager server = ConnectionsManager.getInstance(44);
        server.registerAnswer(TLRPC.TL_messages_getSavedHistory.class, request -> {
            TLRPC.TL_messages_messagesSlice slice = new TLRPC.TL_messages_messagesSlice();
            slice.count = 9;
            return slice;
        });
        ArrayList<Object> answers = new ArrayList<>();
        // Two loads of the same dialog made before any answer arrives share one request.
        manager.loadHistory(4, answers::add);
        manager.loadHistory(4, answers::add);
        StorageKit.settle(MessagesStorage.getInstance(44));
        assertEquals(1, server.sentRequests.size());
        // Both waiters get true.
        assertEquals(Arrays.asList(true, true), answers);
        // The slice's count of 9 becomes the dialog's message count.
        assertEquals(9, manager.visibleDialogs.get(0).messagesCount);
        // Once the history is loaded, a third call is answered at once, with no settle and no new
        // request.
        manager.loadHistory(4, answers::add);
        assertEquals(3, answers.size());
        assertEquals(1, server.sentRequests.size());
    }

    @Test
    public void resetAndClearLeaveNoStaleDialogsOrNegativeCount() {
        MessagesStorage storage = MessagesStorage.getInstance(45);
        SavedDialogsManager manager = manager(45);
        // Dialog 6 exists only in storage and dialog 5 only in memory.
        StorageKit.store(storage, StorageKit.message(10, SELF, 6, 10, "kept"), SELF, null);
        manager.mergeMessages(new ArrayList<>(Arrays.asList(StorageKit.message(3, SELF, 5, 3, "old"))));
        manager.rebuildVisible();
        // reset empties the visible list at once and schedules a reload.
        manager.reset();
        assertTrue(manager.visibleDialogs.isEmpty());
        assertTrue(manager.reloadScheduled);
        StorageKit.settle(storage);
        assertFalse(manager.reloadScheduled);
        // The reload reads storage, so only dialog 6 comes back and dialog 5 is gone.
        assertEquals("6", ids(manager.visibleDialogs));

        // With a server count in use and a pinned count of 2, clearAll must still leave count() at
        // 0 and not below it.
        manager.hasServerCount = true;
        manager.pinnedCount = 2;
        manager.clearAll();
        assertEquals(0, manager.count());
    }

    @Test
    public void savedMessagesOpenOnTheTopFragment() {
        LaunchActivity activity = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        // A plain fragment is presented first, so the chat has to open on top of it.
        activity.presentFragment(new BaseFragment());
        AccountUserStore.getInstance(0).clientUserId = 321;
        // The chat that opens is for the client user, 321.
        SavedDialogsManager.openSavedMessages();
        ChatActivity chat = (ChatActivity) LaunchActivity.getLastFragment();
        assertEquals(321, chat.arguments.getLong("user_id"));
    }
}
