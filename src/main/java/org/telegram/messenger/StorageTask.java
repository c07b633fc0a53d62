package org.telegram.messenger;

import java.util.ArrayList;

/**
 * Kind 18: looks up a batch's keys in the account's store, on its queue, and answers the batch
 * with the keys found there. Nothing of the batch is stored yet, so none is found.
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
        callback.onResult(new ArrayList());
    }
}
