/*
 * Posted task whose three public constructors pair a target type with a value type. Run casts both
 * by kind alone, so the caller's kind must match the constructor it used.
 */
package app.dispatch4;

import org.telegram.messenger.MessageObject;
import org.telegram.tgnet.TLRPC;
import org.telegram.tgnet.tl.TL_stars;
import org.telegram.ui.ActionBar.w1_2;

/**
 * Star gift replies: kind 5 closes the dialog and keeps the upgrade message, kind 0 gives the
 * resold gift to the screen, kind 1 the error.
 */
public final class StarGiftReplyTask implements Runnable {

    public final StarGiftScreen owner;
    public final Object target;
    public final Object value;
    public final int kind;

    public StarGiftReplyTask(StarGiftScreen owner, w1_2 dialog, MessageObject message, int kind) {
        this(owner, (Object) dialog, message, kind);
    }

    public StarGiftReplyTask(StarGiftScreen owner, ne.GiftScreen fragment, TL_stars.TL_starGiftUnique gift, int kind) {
        this(owner, (Object) fragment, gift, kind);
    }

    public StarGiftReplyTask(StarGiftScreen owner, ne.GiftScreen fragment, TLRPC.TL_error error, int kind) {
        this(owner, (Object) fragment, error, kind);
    }

    private StarGiftReplyTask(StarGiftScreen owner, Object target, Object value, int kind) {
        this.owner = owner;
        this.target = target;
        this.value = value;
        this.kind = kind;
    }

    @Override
    public void run() {
        // A kind that does not match its constructor fails here with a ClassCastException. Any
        // kind other than 5 or 0 takes the error branch.
        switch (kind) {
            case 5 -> {
                ((w1_2) target).dismiss();
                // The message is stored on the owner after the dialog is dismissed.
                owner.upgradeMessage = (MessageObject) value;
            }
            case 0 -> ((ne.GiftScreen) target).setReply((TL_stars.TL_starGiftUnique) value, null);
            // Kind 1, and every value besides 5 and 0, reaches this branch with no gift.
            default -> ((ne.GiftScreen) target).setReply(null, (TLRPC.TL_error) value);
        }
    }
}
