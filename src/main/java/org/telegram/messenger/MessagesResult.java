/*
 * Holds one page of stored messages with the account and dialog it was read for;
 * MessagesStorage.loadMessages builds it, keeping the list as passed.
 */
package org.telegram.messenger;

import org.telegram.tgnet.TLRPC;

import java.util.ArrayList;

/** A page of stored messages of one dialog. */
public final class MessagesResult {

    public final int account;
    public final long dialogId;
    public final ArrayList<TLRPC.Message> messages;

    public MessagesResult(int account, long dialogId, ArrayList<TLRPC.Message> messages) {
        this.account = account;
        this.dialogId = dialogId;
        this.messages = messages;
    }
}
