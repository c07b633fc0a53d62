package org.telegram.messenger;

import org.telegram.SQLite.SQLiteCursor;
import org.telegram.tgnet.NativeByteBuffer;
import org.telegram.tgnet.TLRPC;

import java.util.ArrayList;

/**
 * Kind 18: looks up a batch's keys (photo ids) among the stored photos of the batch's dialog, on
 * the store's queue, and answers the batch with the photos found there.
 */
public final class StorageTask implements Runnable {

    public final MessagesStorage storage;
    public final ArrayList keys;
    public final BatchCallback callback;
    public final int kind;

    public StorageTask(MessagesStorage storage, ArrayList keys, BatchCallback callback, int kind) {
        this.storage = storage;
        this.keys = keys;
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public void run() {
        ArrayList found = new ArrayList();
        try {
            for (Object key : keys) {
                SQLiteCursor cursor = storage.database.queryFinalized("SELECT data FROM dialog_photos WHERE uid = ? AND id = ?", callback.dialogId, key);
                if (cursor.next()) {
                    NativeByteBuffer data = cursor.byteBufferValue(0);
                    found.add(TLRPC.Photo.TLdeserialize(data, data.readInt32(false), false));
                }
                cursor.dispose();
            }
        } catch (Exception e) {
            storage.logException(e);
        }
        callback.onResult(found);
    }
}
