/*
 * Carries a sent message, its silent flag and a kind to the account's NotificationCenter, posting
 * them as messageReceivedByServer when run.
 */
package org.telegram.messenger;

import org.telegram.tgnet.TLRPC;

/**
 * On the UI thread: tells the account's observers that the server took the message.
 */
public final class MessageDispatchTask implements Runnable {

    public final int kind;
    public final AccountController account;
    public final TLRPC.Message message;
    public final boolean silent;

    public MessageDispatchTask(AccountController account, TLRPC.Message message, boolean silent, int kind) {
        this.kind = kind;
        this.account = account;
        this.message = message;
        this.silent = silent;
    }

    @Override
    public void run() {
        // The arguments go out as message, silent, kind, so observers must read them in that
        // order.
        account.getNotificationCenter().postNotificationName(NotificationCenter.messageReceivedByServer, message, silent, kind);
    }
}
