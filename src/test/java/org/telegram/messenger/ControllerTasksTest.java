/*
 * Each test builds one task with its target and arguments, then either calls run directly or posts
 * the task to a queue. It then checks controller state, events captured with StorageKit.listen,
 * requests recorded by that account's ConnectionsManager, or rows read back on the storage queue.
 * Every test takes its own account number, so the per-account instances from getInstance share no
 * state across tests.
 */
package org.telegram.messenger;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.telegram.SQLite.SQLiteCursor;
import org.telegram.tgnet.ConnectionsManager;
import org.telegram.tgnet.NativeByteBuffer;
import org.telegram.tgnet.TLRPC;
import org.telegram.tgnet.tl.TL_update;
import org.telegram.ui.LayoutHelper;
import org.webrtc.TextureViewRenderer;

import java.util.ArrayList;

/** The runnables that carry a reply or a call to the account's controller and observers. */
@RunWith(RobolectricTestRunner.class)
public class ControllerTasksTest {

    /**
     * Builds a user whose first name is "u" plus its id, so a lookup can prove that the object
     * from a reply was stored, as with "u8".
     */
    static TLRPC.TL_user user(long id) {
        TLRPC.TL_user user = new TLRPC.TL_user();
        user.id = id;
        user.first_name = "u" + id;
        return user;
    }

    /**
     * Builds a photo size whose local_id equals its side length, so tests can tell by local_id
     * which size became the small photo and which the big one.
     */
    static TLRPC.PhotoSize size(int side) {
        TLRPC.TL_photoSize size = new TLRPC.TL_photoSize();
        size.type = "x";
        size.w = size.h = side;
        size.location = new TLRPC.TL_fileLocationToBeDeprecated();
        size.location.local_id = side;
        return size;
    }

    @Test
    public void peerSettingsReplyIsStoredAndTheLoadingMarkCleared() {
        MessagesController controller = MessagesController.getInstance(31);
        controller.loadingPeerSettings.add(8L);
        TLRPC.TL_messages_peerSettings reply = new TLRPC.TL_messages_peerSettings();
        reply.settings = new TLRPC.TL_peerSettings();
        reply.users.add(user(8));
        // The reply's settings are stored under id 8, and its users are added to the controller.
        new UserPhotoTask(controller, 8, reply).run();
        assertSame(reply.settings, controller.peerSettings.get(8L));
        assertEquals("u8", controller.getUser(8L).first_name);

        controller.loadingPeerSettings.add(9L);
        // A null reply stores nothing but is still expected to clear its loading mark, so the
        // marks for 8 and 9 are both gone.
        new UserPhotoTask(controller, 9, (TLRPC.TL_messages_peerSettings) null).run();
        assertTrue(controller.loadingPeerSettings.isEmpty());
    }

    @Test
    public void newOwnPhotoBecomesTheAvatarAndIsSaved() {
        MessagesController controller = MessagesController.getInstance(32);
        controller.getUserConfig().setCurrentUser(user(70));
        TLRPC.TL_userFull full = new TLRPC.TL_userFull();
        full.id = 70;
        controller.fullUsers.put(70L, full);
        ArrayList<Object[]> avatar = StorageKit.listen(32, 46);
        ArrayList<Object[]> interfaces = StorageKit.listen(32, 2);
        TLRPC.TL_photos_photo reply = new TLRPC.TL_photos_photo();
        reply.photo = new TLRPC.TL_photo();
        reply.photo.id = 44;
        reply.photo.dc_id = 3;
        reply.photo.file_reference = new byte[0];
        reply.photo.sizes.add(size(100));
        reply.photo.sizes.add(size(800));
        MessagesStorage storage = controller.getMessagesStorage();
        // The storage queue is blocked until run returns, so nothing that run posts there can
        // execute during run itself.
        java.util.concurrent.CountDownLatch held = new java.util.concurrent.CountDownLatch(1);
        storage.storageQueue.postRunnable(() -> { try { held.await(); } catch (InterruptedException e) { } });
        new UserPhotoTask(controller, reply, 70).run();
        held.countDown();

        TLRPC.UserProfilePhoto photo = controller.getUser(70L).photo;
        assertEquals(44, photo.photo_id);
        // The 100-pixel size becomes photo_small and the 800-pixel size becomes photo_big, as
        // their local_ids show.
        assertEquals(100, photo.photo_small.local_id);
        assertEquals(800, photo.photo_big.local_id);
        assertSame(reply.photo, full.profile_photo);
        // One event is expected for the first listened id and two for the second, and the user
        // config is written to shared preferences named after account 32.
        assertEquals(1, avatar.size());
        assertEquals(2, interfaces.size());
        Context context = AppContextProvider.applicationContext;
        assertNotNull(context.getSharedPreferences("userconfig32", Context.MODE_PRIVATE).getString("user", null));
        // After storage settles, the first row of the union is the saved user, expected to have no
        // photo; the existence of a second row shows that user_settings also got an entry.
        StorageKit.settle(storage);
        Object[] stored = new Object[2];
        StorageKit.await(storage.storageQueue, () -> {
            SQLiteCursor cursor = storage.database.queryFinalized("SELECT data FROM users UNION ALL SELECT info FROM user_settings");
            NativeByteBuffer data = cursor.next() ? cursor.byteBufferValue(0) : null;
            stored[0] = TLRPC.User.TLdeserialize(data, data.readInt32(true), true);
            stored[1] = cursor.next();
            cursor.dispose();
        });
        assertNull(((TLRPC.User) stored[0]).photo);
        assertEquals(true, stored[1]);
    }

    @Test
    public void deferredCallsReachTheirTargets() {
        MessagesStorage storage = MessagesStorage.getInstance(33);
        // The last argument of each DeferredCall picks the target type; the four ints are expected
        // to land on storage and helper in order, and the renderer is expected to get
        // rotatedHeight 640 from 640, 480, 480, 640.
        new DeferredCall(storage, 1, 2, 3, 4, 0).run();
        LayoutHelper helper = new LayoutHelper();
        new DeferredCall(helper, 5, 6, 7, 8, 1).run();
        TextureViewRenderer renderer = new TextureViewRenderer();
        new DeferredCall(renderer, 640, 480, 480, 640, 2).run();
        assertArrayEquals(new int[]{1, 2, 3, 4}, storage.values);
        assertArrayEquals(new int[]{5, 6, 7, 8}, helper.values);
        assertEquals(640, renderer.rotatedHeight);
    }

    @Test
    public void delayedNotifyPostsOrReloadsTheDialog() {
        MessagesController controller = MessagesController.getInstance(34);
        ArrayList<Object[]> events = StorageKit.listen(34, 300);
        int[] runs = new int[1];
        // Built with a runnable and then an id, the task posts the event with arguments 12 and 0.
        new DelayedNotifyTask(controller, () -> runs[0]++, 12L).run();
        assertArrayEquals(new Object[]{12L, 0L}, events.get(0));
        // Built with an id, then a runnable and 1, the task sends getPeerDialogs for user 12; the
        // counter reaching 2 shows that the runnables ran.
        new DelayedNotifyTask(controller, 12L, () -> runs[0]++, 1).run();
        assertEquals(2, runs[0]);
        TLRPC.TL_messages_getPeerDialogs sent = (TLRPC.TL_messages_getPeerDialogs) ConnectionsManager.getInstance(34).sentRequests.get(0);
        assertEquals(12L, sent.peers.get(0).peer.user_id);
    }

    /**
     * Builds a new-message update in channel 5 with the given pts and a pts_count of 1.
     */
    static TL_update.TL_updateNewChannelMessage channelMessage(int pts) {
        TL_update.TL_updateNewChannelMessage update = new TL_update.TL_updateNewChannelMessage();
        update.message = new TLRPC.TL_message();
        update.message.peer_id = new TLRPC.TL_peerChannel();
        update.message.peer_id.channel_id = 5;
        update.pts = pts;
        update.pts_count = 1;
        return update;
    }

    @Test
    public void channelUpdatesApplyTheirPtsInOrderOnly() {
        AccountController account = AccountController.getInstance(35);
        // Trace: pts 10 and 11 follow each other, but 13 leaves a gap at 12, so the stored pts for
        // channel 5 is expected to stay at 11.
        new ChannelUpdateRunnable(account, channelMessage(10), 0).run();
        new ChannelUpdateRunnable(account, channelMessage(11), 1).run();
        new ChannelUpdateRunnable(account, channelMessage(13), 0).run();
        assertEquals(11, (int) account.getMessagesController().channelsPts.get(5L));
    }

    @Test
    public void intCallsAndPendingSyncNoticesReachTheirTargets() {
        int[] got = new int[1];
        new IntCallRunnable(value -> got[0] = value, 7, 1).run();
        assertEquals(7, got[0]);

        SyncHost host = new SyncHost(36);
        ArrayList<Object[]> events = StorageKit.listen(36, 76);
        // With nothing pending, no event is posted.
        new NotificationRunnable(host, 4, 0).run();
        assertTrue(events.isEmpty());
        host.pending.add("job");
        // Once a job is pending, running the task on the global queue leads, after storage
        // settles, to an event whose first argument is 4.
        Utilities.globalQueue.postRunnable(new NotificationRunnable(host, 4, 0));
        StorageKit.await(Utilities.globalQueue, () -> { });
        StorageKit.settle(MessagesStorage.getInstance(36));
        assertEquals(4, events.get(0)[0]);
    }

    @Test
    public void sendReplyUpdatesAreAppliedBeforeTheMessageIsHandedOn() {
        AccountController account = AccountController.getInstance(37);
        ArrayList<Object[]> sent = StorageKit.listen(37, NotificationCenter.messageReceivedByServer);
        TLRPC.TL_updates updates = new TLRPC.TL_updates();
        updates.updates.add(channelMessage(3));
        updates.users.add(user(15));
        TLRPC.TL_message message = StorageKit.message(1, 15, 0, 1, "hi");
        // Posted to the stage queue, the task is expected to apply the channel update (pts 3),
        // store user 15, and post messageReceivedByServer exactly once with the message, true and
        // 1.
        Utilities.stageQueue.postRunnable(new UpdatesDispatchTask(account, updates, message, true, 1));
        StorageKit.settle(MessagesStorage.getInstance(37));
        assertEquals(3, (int) account.getMessagesController().channelsPts.get(5L));
        assertNotNull(account.getMessagesController().getUser(15L));
        assertArrayEquals(new Object[]{message, true, 1}, sent.get(0));
        assertFalse(sent.size() > 1);
    }
}
