/*
 * Runnable that, when run, calls the owner's setReply with a null reply and the stored error; all
 * three fields are fixed at construction.
 */
package org.telegram.ui.Wallet;

import org.telegram.tgnet.TLRPC;

/**
 * Gives a request's error to its owner.
 */
public final class ErrorReplyTask implements Runnable {

    public final int kind;
    public final pf.x_2 owner;
    public final TLRPC.TL_error error;

    public ErrorReplyTask(int kind, pf.x_2 owner, TLRPC.TL_error error) {
        this.kind = kind;
        this.owner = owner;
        this.error = error;
    }

    @Override
    public void run() {
        owner.setReply(null, error);
    }
}
