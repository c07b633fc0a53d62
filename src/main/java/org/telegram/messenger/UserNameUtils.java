package org.telegram.messenger;

import org.telegram.tgnet.TLRPC;

/**
 * A user's name as shown.
 */
public final class UserNameUtils {

    /** The user's first name, empty when there is none. */
    public static String getUserName(TLRPC.User user) {
        return user.first_name == null ? "" : user.first_name;
    }
}
