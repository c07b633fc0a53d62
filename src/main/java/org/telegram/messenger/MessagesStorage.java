/*
 * Keeps one store per account, each with its own DispatchQueue that runs database jobs one after
 * another. The constructor posts openDatabase as the queue's first job, which opens the account's
 * cache4.db and creates its tables. saveMessage, updateUserInfo and queued putUsersAndChats write
 * on that queue, while loadMessages and unqueued writes use database on the calling thread.
 * Messages are stored as serialized blobs keyed by message id and dialog id, and random ids map to
 * them in a separate table.
 */
package org.telegram.messenger;

import android.util.SparseArray;
import java.io.File;
import java.util.ArrayList;
import org.telegram.SQLite.SQLiteCursor;
import org.telegram.SQLite.SQLiteDatabase;
import org.telegram.SQLite.SQLitePreparedStatement;
import org.telegram.tgnet.NativeByteBuffer;
import org.telegram.tgnet.TLRPC;

/**
 * One account's local store, with its own queue for database work.
 */
public final class MessagesStorage {

    /**
     * One store per account id, created on first request and guarded by synchronizing on this
     * array.
     */
    private static final SparseArray<MessagesStorage> instances = new SparseArray<>();

    public final int currentAccount;
    public final DispatchQueue storageQueue;

    /**
     * openDatabase is posted before anything else, so it is the queue's first job and every later
     * job on storageQueue finds database set.
     */
    private MessagesStorage(int account) {
        currentAccount = account;
        storageQueue = new DispatchQueue("storageQueue_" + account);
        storageQueue.postRunnable(this::openDatabase);
    }

    public static MessagesStorage getInstance(int account) {
        synchronized (instances) {
            MessagesStorage storage = instances.get(account);
            if (storage == null) {
                storage = new MessagesStorage(account);
                instances.put(account, storage);
            }
            return storage;
        }
    }

    /** The account's database; opened by the first job on storageQueue. */
    public SQLiteDatabase database;
    /** The last four values handed over by processValues. */
    public int[] values;

    /**
     * Each account gets its own directory under the app's files dir, so two accounts never open
     * the same cache4.db.
     */
    private void openDatabase() {
        File dir = new File(AppContextProvider.applicationContext.getFilesDir(), "account" + currentAccount);
        dir.mkdirs();
        database = new SQLiteDatabase(new File(dir, "cache4.db").getPath());
        String[] tables = {
                "messages_v2(mid INTEGER, uid INTEGER, data BLOB, PRIMARY KEY(mid, uid))",
                "randoms_v2(random_id INTEGER PRIMARY KEY, mid INTEGER, uid INTEGER)",
                "dialogs(did INTEGER PRIMARY KEY, folder_id INTEGER, pinned INTEGER)",
                "wallpapers2(uid INTEGER PRIMARY KEY, data BLOB, num INTEGER)",
                "shortcut_widget(id INTEGER, did INTEGER, pos INTEGER, PRIMARY KEY(id, did))",
                "dialog_photos(uid INTEGER, id INTEGER, num INTEGER, data BLOB, PRIMARY KEY(uid, id))",
                "dialog_photos_count(uid INTEGER PRIMARY KEY, count INTEGER)",
                "users(uid INTEGER PRIMARY KEY, data BLOB)",
                "user_settings(uid INTEGER PRIMARY KEY, info BLOB)"};
        // IF NOT EXISTS makes this repeatable: on a later start, existing tables and their rows
        // are left as they are.
        for (String table : tables) {
            database.executeFast("CREATE TABLE IF NOT EXISTS " + table).stepThis().dispose();
        }
    }

    public void logException(Exception e) {
        AppLog.logException(e);
    }

    public DownloadController getDownloadController() {
        return DownloadController.getInstance(currentAccount);
    }

    public AccountUserStore getUserConfig() {
        return AccountUserStore.getInstance(currentAccount);
    }

    /**
     * Each call replaces the array rather than writing into it, so a reader holding the previous
     * array keeps its four values.
     */
    public void processValues(int a, int b, int c, int d) {
        values = new int[]{a, b, c, d};
    }

    /** Reads the stored messages of a dialog, newest first: limit of them after skipping offset. */
    public MessagesResult loadMessages(long dialogId, long maxDate, int offset, int limit, int flags, int filter, int mode, int userId, int sort, long lastId, int requestFlags, boolean onlyLocal, boolean includeDeleted, StageTracer tracer) {
        ArrayList<TLRPC.Message> messages = new ArrayList<>();
        // Rows come newest first by message id; for example, offset 20 and limit 20 return the
        // dialog's 21st to 40th newest messages. This runs on the calling thread and relies on
        // openDatabase having run.
        SQLiteCursor cursor = database.queryFinalized("SELECT data FROM messages_v2 WHERE uid = ? ORDER BY mid DESC LIMIT ? OFFSET ?", dialogId, limit, offset);
        while (cursor.next()) {
            NativeByteBuffer data = cursor.byteBufferValue(0);
            // The blob's first int is read and passed as the constructor id that selects the
            // message type to deserialize.
            messages.add(TLRPC.Message.TLdeserialize(data, data.readInt32(true), true));
        }
        cursor.dispose();
        return new MessagesResult(currentAccount, dialogId, messages);
    }

    /**
     * Stores the users (on storageQueue when useQueue) as they are at this call, so later changes to
     * them never reach this write; chats are kept in memory only.
     */
    public void putUsersAndChats(ArrayList<TLRPC.User> users, ArrayList<TLRPC.Chat> chats, boolean withTransaction, boolean useQueue) {
        ArrayList<NativeByteBuffer> serialized = new ArrayList<>();
        for (TLRPC.User user : users) {
            NativeByteBuffer data = new NativeByteBuffer(user.getObjectSize());
            user.serializeToStream(data);
            serialized.add(data);
        }
        // ids[i] and serialized.get(i) describe the same user, since both follow the order of
        // users.
        long[] ids = users.stream().mapToLong(user -> user.id).toArray();
        Runnable write = () -> {
            SQLitePreparedStatement state = database.executeFast("REPLACE INTO users VALUES(?, ?)");
            for (int i = 0; i < ids.length; i++) {
                // requery resets the single prepared statement so it can be bound and stepped
                // again for the next user; REPLACE overwrites a stored row with the same uid.
                state.requery();
                state.bindLong(1, ids[i]);
                state.bindByteBuffer(2, serialized.get(i));
                state.step();
            }
            state.dispose();
        };
        // Without the queue, the write runs on the caller's thread, so the caller must make sure
        // the database is already open.
        if (useQueue) {
            storageQueue.postRunnable(write);
        } else {
            write.run();
        }
    }

    public void updateUserInfo(TLRPC.UserFull info, boolean ifExist) {
        // Unlike putUsersAndChats, serialization happens inside the job, so the row holds info as
        // it is when the job runs.
        storageQueue.postRunnable(() -> {
            NativeByteBuffer data = new NativeByteBuffer(info.getObjectSize());
            info.serializeToStream(data);
            SQLitePreparedStatement state = database.executeFast("REPLACE INTO user_settings VALUES(?, ?)");
            state.bindLong(1, info.id);
            state.bindByteBuffer(2, data);
            state.step();
            state.dispose();
        });
    }

    /** Stores the message (its flags marked outgoing when out is 1) in its dialog, and its random id, on storageQueue. */
    public void saveMessage(int out, TLRPC.Message message) {
        // The flag is set on the caller's thread before posting, so the serialized blob carries
        // it.
        message.out = out == 1;
        storageQueue.postRunnable(() -> {
            NativeByteBuffer data = new NativeByteBuffer(message.getObjectSize());
            message.serializeToStream(data);
            // The key is (mid, uid): the same message id in another dialog gets a separate row,
            // while a repeat in the same dialog overwrites it.
            SQLitePreparedStatement state = database.executeFast("REPLACE INTO messages_v2 VALUES(?, ?, ?)");
            state.bindLong(1, message.id);
            state.bindLong(2, MessageObject.getDialogId(message));
            state.bindByteBuffer(3, data);
            state.step();
            state.dispose();
            // A random id of 0 gets no mapping; the randoms_v2 row links the random id to the
            // message's (mid, uid), which is the join MessageSyncManager.updateMessage uses to
            // find it.
            if (message.random_id != 0) {
                state = database.executeFast("REPLACE INTO randoms_v2 VALUES(?, ?, ?)");
                state.bindLong(1, message.random_id);
                state.bindLong(2, message.id);
                state.bindLong(3, MessageObject.getDialogId(message));
                state.step();
                state.dispose();
            }
        });
    }
}
