/*
 * Two public constructors funnel into one private constructor. The gift form stores form, gift and
 * cache key as first, second and id. The tab form stores tab, text and self id the same way.
 * Running the event only forwards the response and error to the callback, and the other fields
 * ride along for whoever reads the event.
 */
package app.dispatch4;

import android.content.Context;

import org.telegram.messenger.BiometricCallback;
import org.telegram.tgnet.TLObject;
import org.telegram.tgnet.TLRPC;
import org.telegram.tgnet.tl.TL_stars;
import org.telegram.ui.ActionBar.ActionBarFragment;

/**
 * Hands the server's answer to a star-gift request to its callback on the UI thread; built with
 * the payment form and gift, or with the tab and text.
 */
public final class GiftSendEvent implements Runnable {

    public final ActivityHost host;
    public final TLObject response;
    public final TLRPC.TL_error error;
    public final BiometricCallback callback;
    public final Context context;
    public final ActionBarFragment fragment;
    public final long accountId;
    public final String timestamp;
    public final Object first, second;
    public final long id;

    public GiftSendEvent(ActivityHost host, TLObject response, TLRPC.TL_error error, BiometricCallback callback, Context context,
            ActionBarFragment fragment, long accountId, String timestamp, TLRPC.TL_payments_paymentFormStarGift form,
            TL_stars.StarGift gift, long cacheKey) {
        // The trailing 0 selects the private constructor; without it, this call would resolve back
        // to this constructor itself.
        this(host, response, error, callback, context, fragment, accountId, timestamp, form, gift, cacheKey, 0);
    }

    public GiftSendEvent(ActivityHost host, TLObject response, TLRPC.TL_error error, BiometricCallback callback, Context context,
            ActionBarFragment fragment, long accountId, String timestamp, long selfId, TLObject tab, TLRPC.TL_textWithEntities text) {
        // Tab and text become first and second, and selfId becomes id, even though selfId comes
        // first in this signature.
        this(host, response, error, callback, context, fragment, accountId, timestamp, tab, text, selfId, 0);
    }

    private GiftSendEvent(ActivityHost host, TLObject response, TLRPC.TL_error error, BiometricCallback callback, Context context,
            ActionBarFragment fragment, long accountId, String timestamp, Object first, Object second, long id, int unused) {
        this.host = host;
        this.response = response;
        this.error = error;
        this.callback = callback;
        this.context = context;
        this.fragment = fragment;
        this.accountId = accountId;
        this.timestamp = timestamp;
        this.first = first;
        this.second = second;
        this.id = id;
    }

    @Override
    public void run() {
        // With a null callback, run does nothing. Response and error are passed exactly as
        // received, without checking which one is set.
        if (callback != null) {
            callback.onResult(response, error);
        }
    }
}
