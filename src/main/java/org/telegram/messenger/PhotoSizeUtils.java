package org.telegram.messenger;

import org.telegram.tgnet.TLRPC;

/**
 * Where one size of a user's profile photo is found.
 */
public final class PhotoSizeUtils {

    public long userId;
    public long photoId;
    public boolean big;

    /** The small (type 0) or big (type 1) profile photo of the user, null when the user has none. */
    public static PhotoSizeUtils forUser(int account, int type, TLRPC.User user) {
        if (user == null || user.photo == null) {
            return null;
        }
        PhotoSizeUtils location = new PhotoSizeUtils();
        location.userId = user.id;
        location.photoId = user.photo.photo_id;
        location.big = type == 1;
        return location;
    }
}
