/*
 * Helpers shared by the messenger tests: they run a job on a DispatchQueue and block until it is
 * done, flush the storage queue, stage queue and main looper, build peers and messages, write a
 * message row straight into the storage database, and record notifications. store and settle both
 * go through await, so the work they queue has run by the time they return.
 */
package org.telegram.messenger;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.telegram.SQLite.SQLitePreparedStatement;
import org.telegram.tgnet.NativeByteBuffer;
import org.telegram.tgnet.TLRPC;

import java.util.ArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/** Test helpers: run on a queue and wait, drain the UI thread, build and store messages. */
final class StorageKit {

    /**
     * Blocks the calling thread until job has run on queue, and fails after 10 seconds. The latch
     * is counted down in finally, so a job that throws does not leave the wait to time out; its
     * exception is thrown on the queue's thread.
     */
    static void await(DispatchQueue queue, Runnable job) {
        CountDownLatch done = new CountDownLatch(1);
        queue.postRunnable(() -> {
            try {
                job.run();
            } finally {
                done.countDown();
            }
        });
        try {
            if (!done.await(10, TimeUnit.SECONDS)) {
                throw new AssertionError("queue did not run the job");
            }
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    /** Lets the storage and stage queues finish, then runs what they posted to the UI thread. */
    static void settle(MessagesStorage storage) {
        // Three passes let work that one queue posts to another queue or to the main looper run in
        // turn; each empty job waits behind whatever is already queued.
        for (int i = 0; i < 3; i++) {
            await(storage.storageQueue, () -> { });
            await(Utilities.stageQueue, () -> { });
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    static TLRPC.Peer user(long id) {
        TLRPC.Peer peer = new TLRPC.TL_peerUser();
        peer.user_id = id;
        return peer;
    }

    /**
     * A savedPeer of 0 leaves saved_peer_id null, so the message belongs to no saved dialog.
     */
    static TLRPC.TL_message message(int id, long peerUser, long savedPeer, int date, String text) {
        TLRPC.TL_message message = new TLRPC.TL_message();
        message.id = id;
        message.peer_id = user(peerUser);
        message.saved_peer_id = savedPeer == 0 ? null : user(savedPeer);
        message.date = date;
        message.message = text;
        return message;
    }

    /**
     * When an attach path is given, it is written after the serialized message, in the same blob.
     */
    static void store(MessagesStorage storage, TLRPC.Message message, long uid, String attachPath) {
        await(storage.storageQueue, () -> {
            NativeByteBuffer data = new NativeByteBuffer(message.getObjectSize());
            message.serializeToStream(data);
            if (attachPath != null) {
                data.writeString(attachPath);
            }
            // REPLACE overwrites any row that clashes on a unique key, so the same message stored
            // twice keeps a single row.
            SQLitePreparedStatement state = storage.database.executeFast("REPLACE INTO messages_v2 VALUES(?, ?, ?)");
            state.bindInteger(1, message.id);
            state.bindLong(2, uid);
            state.bindByteBuffer(3, data);
            state.step();
            state.dispose();
        });
    }

    /** Records the events of one id posted on an account's center. */
    static ArrayList<Object[]> listen(int account, int id) {
        ArrayList<Object[]> events = new ArrayList<>();
        NotificationCenter.getInstance(account).addObserver((event, acc, args) -> events.add(args), id);
        return events;
    }
}
