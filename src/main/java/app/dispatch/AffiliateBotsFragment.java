package app.dispatch;

import android.content.Context;
import android.view.View;
import org.telegram.tgnet.tl.TL_payments;

/**
 * The list of affiliate bots the user joined.
 */
public final class AffiliateBotsFragment {
    public TL_payments.connectedBotStarRef confirmedBot;
    public int longClickedPosition = -1;

    /** The user confirmed the action on bot. */
    public static void onBotActionConfirmed(AffiliateBotsFragment fragment, TL_payments.connectedBotStarRef bot) {
        fragment.confirmedBot = bot;
    }

    /** A long press on the row at position; true when it is handled. */
    public static boolean onBotLongClick(AffiliateBotsFragment fragment, Context context, View view, int position) {
        fragment.longClickedPosition = position;
        return true;
    }
}
