package org.telegram.messenger;

import android.util.SparseArray;

/**
 * One account's in-memory state and the requests that change it.
 */
public final class MessagesController {

    private static final SparseArray<MessagesController> instances = new SparseArray<>();

    public final int currentAccount;

    private MessagesController(int account) {
        currentAccount = account;
    }

    public static MessagesController getInstance(int account) {
        synchronized (instances) {
            MessagesController controller = instances.get(account);
            if (controller == null) {
                controller = new MessagesController(account);
                instances.put(account, controller);
            }
            return controller;
        }
    }
}
