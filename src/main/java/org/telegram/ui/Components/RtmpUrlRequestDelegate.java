/*
 * Handles the server's reply to a group call stream-address request. The reply may arrive off the
 * main thread, so all handling is posted to the UI thread. There the button's loading ends on
 * every reply, success or error. The host's url and key change only when the reply is the RTMP
 * address type, so an error leaves the old values in place.
 */
package org.telegram.ui.Components;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.tgnet.RequestDelegate;
import org.telegram.tgnet.TLObject;
import org.telegram.tgnet.TLRPC;
import org.telegram.tgnet.tl.TL_phone;

import views.LoadingButton;

/** Ends the button's loading and, when the server sent one, keeps the new RTMP address and key. */
public final class RtmpUrlRequestDelegate implements RequestDelegate {

    public final RtmpUrlHost host;
    public final LoadingButton button;
    public final int kind;

    public RtmpUrlRequestDelegate(RtmpUrlHost host, LoadingButton button, int kind) {
        this.host = host;
        this.button = button;
        this.kind = kind;
    }

    @Override
    public void run(TLObject response, TLRPC.TL_error error) {
        AndroidUtilities.runOnUIThread(() -> {
            button.setLoading(false);
            if (response instanceof TL_phone.groupCallStreamRtmpUrl) {
                host.url = ((TL_phone.groupCallStreamRtmpUrl) response).url;
                host.key = ((TL_phone.groupCallStreamRtmpUrl) response).key;
            }
        });
    }
}
