package org.telegram.messenger;

import android.util.SparseArray;

/**
 * One account's local store, with its own queue for database work.
 */
public final class MessagesStorage {

    private static final SparseArray<MessagesStorage> instances = new SparseArray<>();

    public final int currentAccount;
    public final DispatchQueue storageQueue;

    private MessagesStorage(int account) {
        currentAccount = account;
        storageQueue = new DispatchQueue("storageQueue_" + account);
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
}
