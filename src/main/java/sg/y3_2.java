/*
 * Carries one RPC reply, a response and an error, to a ReplyTarget when run on a later turn. The
 * three public constructors, for a gift purchase check, a stars invoice sheet and a stream URL
 * request, all feed one private constructor. On run, an open dialog is dismissed first, then
 * setReply gets the response and error.
 */
package sg;

import org.telegram.tgnet.TLObject;
import org.telegram.tgnet.TLRPC;
import org.telegram.tgnet.tl.TL_phone;
import org.telegram.ui.ActionBar.w1_2;

import app.dispatch.ReplyTarget;
import app.dispatch4.StarsInvoiceSheet;

/**
 * Hands a purchase, invoice or stream URL reply to its screen, closing the dialog if one is open.
 */
public final class y3_2 implements Runnable {

    public final ReplyTarget owner;
    public final TLObject response;
    public final TLRPC.TL_error error;
    /**
     * The payload, option or request the reply belongs to; run never reads it.
     */
    public final Object a;
    public final w1_2 dialog;
    public final int kind;

    public y3_2(h4_2 owner, TLObject response, TLRPC.TL_inputStorePaymentGiftPremium payload, TLRPC.TL_error error, TLRPC.TL_payments_canPurchaseStore req, int kind) {
        this(owner, response, error, payload, null, kind);
    }

    /** option is the bought item: a k30, b0_2 or i70. */
    public y3_2(StarsInvoiceSheet owner, TLRPC.TL_error error, Object option, TLObject response, TLRPC.TL_inputInvoiceStars invoice, int kind) {
        this(owner, response, error, option, null, kind);
    }

    /**
     * Only this path passes a dialog, and its kind is -1.
     */
    public y3_2(yg.u6_2 owner, w1_2 dialog, TLObject response, TL_phone.getGroupCallStreamRtmpUrl req, TLRPC.TL_error error) {
        this(owner, response, error, req, dialog, -1);
    }

    private y3_2(ReplyTarget owner, TLObject response, TLRPC.TL_error error, Object a, w1_2 dialog, int kind) {
        this.owner = owner;
        this.response = response;
        this.error = error;
        this.a = a;
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (dialog != null) {
            dialog.dismiss();
        }
        owner.setReply(response, error);
    }
}
