package app.dispatch;

import org.telegram.tgnet.TLObject;
import org.telegram.tgnet.TLRPC;

/**
 * A screen or controller that a server reply is handed back to on the UI thread.
 */
public abstract class ReplyTarget {

    public TLObject response;
    public TLRPC.TL_error error;

    public void setReply(TLObject response, TLRPC.TL_error error) {
        this.response = response;
        this.error = error;
    }
}
