package org.telegram.ui;

import org.telegram.tgnet.TLObject;
import org.telegram.tgnet.TLRPC;
import org.telegram.ui.ActionBar.w1_2;
import org.telegram.ui.Components.StickerList;
import org.telegram.ui.Components.MasksList;

import app.dispatch.ReplyTarget;
import app.dispatch.ReplyTask;

/**
 * Hands a sticker reply (kinds 11, 12) or an action's error (the four-argument form) to its
 * screen; kind 11 also closes the open dialog.
 */
public final class kh_2 extends ReplyTask {

    public kh_2(MasksList owner, w1_2[] dialogs, TLObject response, l8.MasksAdapter adapter, int kind) {
        this(owner, response, null, dialogs, adapter, kind);
    }

    public kh_2(StickerList owner, TLRPC.TL_messages_getStickers req, TLObject response, Runnable copy, int kind) {
        this(owner, response, null, req, copy, kind);
    }

    public kh_2(TLRPC.TL_error error, yg.ActionScreen owner, o6_2 next, Runnable callback) {
        this(owner, null, error, next, callback, -1);
    }

    private kh_2(ReplyTarget owner, TLObject response, TLRPC.TL_error error, Object a, Object b, int kind) {
        super(owner, response, error, a, b, kind);
    }

    @Override
    public void run() {
        if (kind == 11 && ((w1_2[]) a)[0] != null) {
            ((w1_2[]) a)[0].dismiss();
        }
        owner.setReply(response, error);
        // Kind 12 then runs its copy step, the error form its callback; kind 11 holds an adapter.
        if (kind != 11 && b != null) {
            ((Runnable) b).run();
        }
    }
}
