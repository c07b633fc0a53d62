/*
 * A Runnable that replaces a DialogPhotoSet's contents with a slot-to-photo map and then announces
 * the change through the account's notification center.
 */
package org.telegram.messenger;

import org.telegram.tgnet.TLRPC;

import java.util.HashMap;

/**
 * On the UI thread: puts the cached photos, by slot, into the set and tells the observers.
 */
public final class DialogPhotosCallback implements Runnable {

    public final int kind;
    public final DialogPhotoSet photoSet;
    public final int count;
    public final HashMap<Integer, TLRPC.Photo> photos;

    public DialogPhotosCallback(DialogPhotoSet photoSet, int count, HashMap<Integer, TLRPC.Photo> photos, int kind) {
        this.kind = kind;
        this.photoSet = photoSet;
        this.count = count;
        this.photos = photos;
    }

    @Override
    public void run() {
        photoSet.count = count;
        photoSet.photos.clear();
        // Fills slots 0 to count-1 in order, with null where the map has no entry: for example,
        // count 3 with keys {0, 2} gives [p0, null, p2]. Keys at or above count are dropped.
        for (int i = 0; i < count; i++) {
            photoSet.photos.add(photos.get(i));
        }
        // Observers receive only the dialog id and must read the set themselves.
        photoSet.controller.getNotificationCenter().postNotificationName(NotificationCenter.dialogPhotosUpdate, photoSet.dialogId);
    }
}
