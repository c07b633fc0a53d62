package org.telegram.messenger;

/**
 * A per-account object that reaches the account's parts.
 */
public final class AccountHost {

    public final int currentAccount;

    public AccountHost(int currentAccount) {
        this.currentAccount = currentAccount;
    }

    public NotificationCenter getNotificationCenter() {
        return NotificationCenter.getInstance(currentAccount);
    }
}
