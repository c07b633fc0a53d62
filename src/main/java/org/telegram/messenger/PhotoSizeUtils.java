package org.telegram.messenger;

import org.telegram.tgnet.TLRPC;

/** Where one size of a photo is fetched from. */
public final class PhotoSizeUtils {

    public static TLRPC.InputFileLocation getLocation(TLRPC.PhotoSize size, TLRPC.Photo photo) {
        TLRPC.TL_inputPhotoFileLocation location = new TLRPC.TL_inputPhotoFileLocation();
        location.id = photo.id;
        location.file_reference = photo.file_reference;
        location.thumb_size = size.type;
        return location;
    }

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
