package org.telegram.messenger;

import android.util.SparseArray;

/**
 * One account's signed-in user.
 */
public final class AccountUserStore {

    private static final SparseArray<AccountUserStore> instances = new SparseArray<>();

    public static int selectedAccount;

    public final int currentAccount;
    public long clientUserId;

    private AccountUserStore(int account) {
        currentAccount = account;
    }

    public static AccountUserStore getInstance(int account) {
        synchronized (instances) {
            AccountUserStore store = instances.get(account);
            if (store == null) {
                store = new AccountUserStore(account);
                instances.put(account, store);
            }
            return store;
        }
    }

    public long getClientUserId() {
        return clientUserId;
    }
}
