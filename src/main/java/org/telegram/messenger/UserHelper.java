package org.telegram.messenger;

import org.telegram.tgnet.TLRPC;

public final class UserHelper {

    /** The user's public name without the @, or null. */
    public static String username(TLRPC.User user) {
        return user == null ? null : user.username;
    }

    public static String displayName(TLRPC.User user) {
        return user == null || user.first_name == null ? "" : user.first_name;
    }
}
