package org.telegram.messenger;

import android.util.SparseArray;

/**
 * One account's send helper: it reaches the account's controller and notification center.
 */
public final class AccountController {

    private static final SparseArray<AccountController> instances = new SparseArray<>();

    public final int currentAccount;

    private AccountController(int account) {
        currentAccount = account;
    }

    public static AccountController getInstance(int account) {
        synchronized (instances) {
            AccountController controller = instances.get(account);
            if (controller == null) {
                controller = new AccountController(account);
                instances.put(account, controller);
            }
            return controller;
        }
    }

    public MessagesController getMessagesController() {
        return MessagesController.getInstance(currentAccount);
    }

    public NotificationCenter getNotificationCenter() {
        return NotificationCenter.getInstance(currentAccount);
    }
}
