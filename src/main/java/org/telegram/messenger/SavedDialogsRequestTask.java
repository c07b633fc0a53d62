package org.telegram.messenger;

import org.telegram.SQLite.SQLiteCursor;
import org.telegram.tgnet.NativeByteBuffer;
import org.telegram.tgnet.TLRPC;

import java.util.ArrayList;

/**
 * On storageQueue: reads the stored messages of the account's own chat; then, on the UI thread,
 * merges them into the saved dialogs, marks the stored load done and runs the follow-up.
 */
public final class SavedDialogsRequestTask implements Runnable {

    public final int kind;
    public final SavedDialogsManager manager;
    public final MessagesStorage storage;
    public final long selfId;
    public final Runnable after;

    public SavedDialogsRequestTask(SavedDialogsManager manager, MessagesStorage storage, long selfId, Runnable after, int kind) {
        this.kind = kind;
        this.manager = manager;
        this.storage = storage;
        this.selfId = selfId;
        this.after = after;
    }

    /** The stored messages of the own chat, newest first; none after a read error. */
    public static ArrayList<TLRPC.Message> readStored(MessagesStorage storage, long selfId) {
        ArrayList<TLRPC.Message> messages = new ArrayList<>();
        SQLiteCursor cursor = null;
        try {
            cursor = storage.database.queryFinalized("SELECT data FROM messages_v2 WHERE uid = ? ORDER BY mid DESC", selfId);
            while (cursor.next()) {
                NativeByteBuffer data = cursor.byteBufferValue(0);
                messages.add(TLRPC.Message.TLdeserialize(data, data.readInt32(true), true));
            }
        } catch (Exception e) {
            storage.logException(e);
            messages.clear();
        } finally {
            if (cursor != null) {
                cursor.dispose();
            }
        }
        return messages;
    }

    @Override
    public void run() {
        ArrayList<TLRPC.Message> messages = readStored(storage, selfId);
        AndroidUtilities.runOnUIThread(() -> {
            manager.mergeMessages(messages);
            manager.dialogsLoaded = true;
            manager.historyLoading = false;
            manager.rebuildVisible();
            after.run();
        });
    }
}
