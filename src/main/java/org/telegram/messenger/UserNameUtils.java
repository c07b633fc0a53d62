package org.telegram.messenger;

import org.telegram.tgnet.TLRPC;

/**
 * A user's name as shown.
 */
public final class UserNameUtils {

    /** First and last name joined by a space, either one may be missing. */
    public static String getUserName(TLRPC.User user) {
        String first = user.first_name == null ? "" : user.first_name;
        String last = user.last_name == null ? "" : user.last_name;
        return (first + " " + last).trim();
    }
}
