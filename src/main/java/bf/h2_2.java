package bf;

import android.widget.TextView;

import java.util.ArrayList;

import org.telegram.tgnet.TLObject;
import org.telegram.tgnet.TLRPC;
import org.telegram.tgnet.tl.TL_account;
import org.telegram.ui.Components.CodeCheckScreen;
import org.telegram.ui.Components.BirthdayEditor;

import app.dispatch.ReplyTarget;
import app.dispatch.ReplyTask;
import app.dispatch2.n2_2;

/**
 * Hands a reply to its screen; kind 18 also shows the error, or the checked code, on the toast.
 */
public final class h2_2 extends ReplyTask {

    public h2_2(n2_2 owner, TLObject response, ArrayList dialogs, TLRPC.TL_messages_sendQuickReplyMessages req, TLRPC.TL_error error) {
        this(owner, response, error, dialogs, req, 0);
    }

    public h2_2(CodeCheckScreen owner, String code, TLRPC.TL_error error, TLObject response, TextView toast, int kind) {
        this(owner, response, error, code, toast, kind);
    }

    public h2_2(BirthdayEditor owner, TLObject response, TLRPC.UserFull userFull, TL_account.TL_birthday birthday, TLRPC.TL_error error, int kind) {
        this(owner, response, error, userFull, birthday, kind);
    }

    private h2_2(ReplyTarget owner, TLObject response, TLRPC.TL_error error, Object a, Object b, int kind) {
        super(owner, response, error, a, b, kind);
    }

    @Override
    public void run() {
        if (kind == 18) {
            ((TextView) b).setText(error != null ? error.text : (String) a);
        }
        owner.setReply(response, error);
    }
}
