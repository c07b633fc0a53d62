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

    /** Upload limits for ringtones: seconds and bytes. */
    public int ringtoneDurationMax = 5;
    public int ringtoneSizeMax = 102400;

    private final java.util.concurrent.ConcurrentHashMap<Long, org.telegram.tgnet.TLRPC.User> users = new java.util.concurrent.ConcurrentHashMap<>();
    private final java.util.concurrent.ConcurrentHashMap<Long, org.telegram.tgnet.TLRPC.UserFull> fullUsers = new java.util.concurrent.ConcurrentHashMap<>();

    public org.telegram.tgnet.TLRPC.User getUser(long id) {
        return users.get(id);
    }

    public void putUser(org.telegram.tgnet.TLRPC.User user, boolean fromCache, boolean notify) {
        users.put(user.id, user);
    }

    public org.telegram.tgnet.TLRPC.UserFull getUserFull(long id) {
        return fullUsers.get(id);
    }

    /** Asks the server for the user's full info and keeps the reply. */
    public void loadFullUser(org.telegram.tgnet.TLRPC.User user, boolean force, int classGuid) {
        org.telegram.tgnet.TLRPC.TL_users_getFullUser req = new org.telegram.tgnet.TLRPC.TL_users_getFullUser();
        req.user_id = user.id;
        org.telegram.tgnet.ConnectionsManager.getInstance(currentAccount).sendRequest(req, (response, error) -> {
            if (response instanceof org.telegram.tgnet.TLRPC.TL_users_userFull) {
                org.telegram.tgnet.TLRPC.UserFull full = ((org.telegram.tgnet.TLRPC.TL_users_userFull) response).full_user;
                fullUsers.put(full.id, full);
            }
        });
    }
}
