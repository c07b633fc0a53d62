/*
 * Finishes a controller request by handing its reply to whoever waits for it. Four public
 * constructors each take one caller's set of values and funnel into the private one, which passes
 * owner, response, error, two extra objects and the kind to ReplyTask. For kind 27 no owner is
 * kept and the two slots hold the error and result callbacks. The other forms store their
 * controller, channel, dialog or user data in those slots, which run does not read.
 */
package org.telegram.ui;

import org.telegram.messenger.MessagesController;
import org.telegram.messenger.GroupCallExit;
import org.telegram.messenger.ObjectCallback;
import org.telegram.messenger.GroupCallInviteDialog;
import org.telegram.tgnet.TLObject;
import org.telegram.tgnet.TLRPC;
import org.telegram.tgnet.tl.TL_account;

import app.dispatch.ReplyTarget;
import app.dispatch.ReplyTask;
import app.dispatch2.u1_2;

/**
 * Controller request follow-ups: kind 27 gives the error to the first callback, else the response
 * to the second; the other kinds hand the reply to their screen.
 */
public final class vb0 extends ReplyTask {

    public vb0(TLRPC.TL_error error, ObjectCallback onError, TLObject response, MessagesController controller, ObjectCallback onResult, int kind) {
        // This form keeps no owner, so it pairs with kind 27.
        this(null, response, error, onError, onResult, kind);
    }

    public vb0(TLObject response, MessagesController controller, u1_2 owner, pf.ListenedChannel channel, TLRPC.TL_error error, int kind) {
        this(owner, response, error, controller, channel, kind);
    }

    public vb0(TLRPC.TL_error error, GroupCallExit owner, TLObject response, MessagesController controller, GroupCallInviteDialog dialog, int kind) {
        this(owner, response, error, controller, dialog, kind);
    }

    public vb0(pf.ProfileBirthdayEditor owner, TLObject response, TLRPC.UserFull userFull, TL_account.TL_birthday birthday, TLRPC.TL_error error, int kind) {
        this(owner, response, error, userFull, birthday, kind);
    }

    private vb0(ReplyTarget owner, TLObject response, TLRPC.TL_error error, Object a, Object b, int kind) {
        super(owner, response, error, a, b, kind);
    }

    @Override
    public void run() {
        // Only kind 27 skips the owner.
        if (kind != 27) {
            owner.setReply(response, error);
        } else if (error != null) {
            ((ObjectCallback) a).run(error);
        } else {
            ((ObjectCallback) b).run(response);
        }
    }
}
