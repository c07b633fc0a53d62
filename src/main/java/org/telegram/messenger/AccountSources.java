package org.telegram.messenger;

/** The per-account objects by account number. */
public final class AccountSources {

    public static AccountController getAccount(int account) {
        return AccountController.getInstance(account);
    }
}
