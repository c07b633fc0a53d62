package app.dispatch;

import org.telegram.tgnet.TLObject;
import org.telegram.tgnet.TLRPC;

/**
 * A follow-up of a server request, run on the UI thread: its owner, the reply, two values the
 * request carried, and the kind that says what it does with them.
 */
public abstract class ReplyTask implements Runnable {

    public final ReplyTarget owner;
    public final TLObject response;
    public final TLRPC.TL_error error;
    public final Object a, b;
    public final int kind;

    protected ReplyTask(ReplyTarget owner, TLObject response, TLRPC.TL_error error, Object a, Object b, int kind) {
        this.owner = owner;
        this.response = response;
        this.error = error;
        this.a = a;
        this.b = b;
        this.kind = kind;
    }
}
