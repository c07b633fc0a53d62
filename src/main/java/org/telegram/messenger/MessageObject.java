package org.telegram.messenger;

import org.telegram.tgnet.TLRPC;

/** A message as one account shows it. */
public final class MessageObject {

    public final int currentAccount;

    public MessageObject(int account, TLRPC.Message message, boolean generateLayout, boolean checkMediaExists) {
        currentAccount = account;
        this.message = message;
        outgoing = message.out;
    }

    public int getId() {
        return message.id;
    }

    public static long getDialogId(TLRPC.Message message) {
        return DialogExclusions.getPeerDialogId(message.peer_id);
    }

    /** The saved sub-dialog of a message in the account's own chat: its saved peer, else self. */
    public static long getSavedDialogId(long selfId, TLRPC.Message message) {
        return message.saved_peer_id != null ? DialogExclusions.getPeerDialogId(message.saved_peer_id) : selfId;
    }

    public TLRPC.Message message;
    public boolean outgoing;

    public TLRPC.Document getDocument() {
        return message.media != null ? message.media.document : null;
    }

    public static TLRPC.MessageMedia getMedia(TLRPC.Message message) {
        return message.media;
    }

    /** A short account of a message for the log: its id and media kind. */
    public static String describe(TLRPC.Message message) {
        return "message " + message.id + (message.media != null ? " with " + message.media.getClass().getSimpleName() : "");
    }

    /** Set once the message is prepared for display, which the constructor skips without generateLayout. */
    public boolean layoutGenerated;

    public void markLayoutGenerated() {
        layoutGenerated = true;
    }
}
