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
}
