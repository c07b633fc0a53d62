package org.telegram.messenger;

import org.telegram.tgnet.TLRPC;

/** A message as one account shows it. */
public final class MessageObject {

    public final int currentAccount;
    public final TLRPC.Message messageOwner;

    public MessageObject(int account, TLRPC.Message message, boolean generateLayout, boolean checkMediaExists) {
        currentAccount = account;
        messageOwner = message;
    }

    public int getId() {
        return messageOwner.id;
    }

    public static long getDialogId(TLRPC.Message message) {
        return DialogExclusions.getPeerDialogId(message.peer_id);
    }

    /** The saved sub-dialog of a message in the account's own chat: its saved peer, else self. */
    public static long getSavedDialogId(long selfId, TLRPC.Message message) {
        return message.saved_peer_id != null ? DialogExclusions.getPeerDialogId(message.saved_peer_id) : selfId;
    }

    /** Set once the message is prepared for display, which the constructor skips without generateLayout. */
    public boolean layoutGenerated;

    public void J5() {
        layoutGenerated = true;
    }
}
