/*
 * Keeps one lazily created store per account number, holding the signed-in user and its id.
 * setCurrentUser keeps the user and clientUserId in step. saveConfig writes both to the account's
 * own private preferences file, with the user serialized and encoded as a string. The loading flag
 * and callback field carry the state of a pending request.
 */
package org.telegram.messenger;

import android.util.SparseArray;
import android.content.Context;
import android.content.SharedPreferences;
import org.telegram.tgnet.SerializedData;
import org.telegram.tgnet.TLRPC;

/**
 * One account's signed-in user.
 */
public final class AccountUserStore {

    /**
     * Locked by getInstance so two threads asking for the same account get one store.
     */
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

    public TLRPC.User currentUser;

    public TLRPC.User getCurrentUser() {
        return currentUser;
    }

    public void setCurrentUser(TLRPC.User user) {
        currentUser = user;
        // The user must be non-null, since its id is read here; a later saveConfig stores this id.
        clientUserId = user.id;
    }

    public boolean isPremium() {
        // False when no user is set yet.
        return currentUser != null && currentUser.premium;
    }

    /** Writes the signed-in user to the account's preferences. */
    public void saveConfig(boolean withFile) {
        // Each account has its own file, so account 0 writes to "userconfig0" and account 1 to
        // "userconfig1".
        SharedPreferences.Editor editor = AppContextProvider.applicationContext.getSharedPreferences("userconfig" + currentAccount, Context.MODE_PRIVATE).edit();
        editor.putLong("clientUserId", clientUserId);
        // With no current user, the "user" key is left as it was and only the id is written.
        if (currentUser != null) {
            SerializedData data = new SerializedData();
            currentUser.serializeToStream(data);
            editor.putString("user", Utilities.encodeBytes(data.toByteArray()));
        }
        // apply queues the write to disk without blocking the caller.
        editor.apply();
    }

    /** The callback waiting on the store's pending request, if any. */
    public Object callback;
    public boolean loading;

    public void setLoading(boolean loading) {
        this.loading = loading;
    }
}
