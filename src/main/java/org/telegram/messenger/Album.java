package org.telegram.messenger;

import java.util.ArrayList;

/** The items of one album of a secret chat, collected until all are uploaded. */
public final class Album {

    public final long albumId;
    public final long dialogId;
    public final ArrayList<AlbumItem> items = new ArrayList<>();
    public boolean lastSeen;

    public Album(long albumId, long dialogId) {
        this.albumId = albumId;
        this.dialogId = dialogId;
    }

    /** Complete once its last item is known and every item has its upload. */
    public boolean isComplete() {
        if (!lastSeen) {
            return false;
        }
        for (AlbumItem item : items) {
            if (item.upload == null) {
                return false;
            }
        }
        return true;
    }
}
