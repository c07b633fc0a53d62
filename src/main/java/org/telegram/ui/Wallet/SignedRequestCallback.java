/*
 * Completes a claim request: the captured answer buffer is cleared and the loading flag dropped
 * before any error handling, and only failures reach the sink.
 */
package org.telegram.ui.Wallet;

import java.util.Arrays;

import org.telegram.messenger.BiometricCallback;
import org.telegram.tgnet.TLRPC;
import org.telegram.ui.ErrorSink;

/** Gets the claim's answer: the challenge answer is wiped, an error goes to the sink. */
public final class SignedRequestCallback implements BiometricCallback {
    public final WalletViews views;
    public final byte[] answer;
    public final PendingRequest pending;
    public final ErrorSink errorSink;
    public final boolean declined;
    public final EventBus engine;

    public SignedRequestCallback(WalletViews views, byte[] answer, PendingRequest pending, ErrorSink errorSink, boolean declined, EventBus engine) {
        this.views = views;
        this.answer = answer;
        this.pending = pending;
        this.errorSink = errorSink;
        this.declined = declined;
        this.engine = engine;
    }

    @Override
    public void onResult(Object response, Object error) {
        // Wiped first and on every outcome, so the challenge answer does not stay in memory after
        // the reply; a null buffer is skipped.
        if (answer != null) {
            Arrays.fill(answer, (byte) 0);
        }
        views.loading = false;
        // A null response counts as failure even with no error, and describeError then receives a
        // null error along with the "claim" label.
        if (error != null || response == null) {
            errorSink.onError(WalletViews.describeError((TLRPC.TL_error) error, "claim"));
        }
    }
}
