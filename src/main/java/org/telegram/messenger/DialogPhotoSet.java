package org.telegram.messenger;

import org.telegram.tgnet.TLRPC;

import java.util.ArrayList;

/**
 * The profile photos of one dialog: photos holds slot i at index i (null where unknown), count
 * the number of slots.
 */
public final class DialogPhotoSet {

    public final MessagesController controller;
    public final long dialogId;
    public final ArrayList<TLRPC.Photo> photos = new ArrayList<>();
    public int count;

    public DialogPhotoSet(MessagesController controller, long dialogId) {
        this.controller = controller;
        this.dialogId = dialogId;
    }
}
