/*
 * Callback for the secret lookup of a pending TON Connect request. When the result arrives it
 * clears the wallet views' loading flag and hands the owner the stored request if a secret came
 * back, or null if not, together with the error cast to String.
 */
package org.telegram.ui.Wallet;

import org.telegram.messenger.BiometricCallback;
import org.telegram.tgnet.tl.TL_wallet;
import org.telegram.ui.TonConnectResultCallback;

/** Gets the secret for a pending request: the owner then gets the request, or the error. */
public final class PendingRequestHandler implements BiometricCallback {
    public final WalletViews wallet;
    public final TonConnectResultCallback owner;
    public final TL_wallet.tonConnectPending pending;
    public final TL_wallet.tonConnectRequest request;
    public final String address;
    public final byte[] keyData;
    public final long sessionId;
    public final int msgId;

    public PendingRequestHandler(WalletViews wallet, TonConnectResultCallback owner, TL_wallet.tonConnectPending pending, TL_wallet.tonConnectRequest request, String address, byte[] keyData, long sessionId, int msgId) {
        this.wallet = wallet;
        this.owner = owner;
        this.pending = pending;
        this.request = request;
        this.address = address;
        this.keyData = keyData;
        this.sessionId = sessionId;
        this.msgId = msgId;
    }

    @Override
    public void onResult(Object secret, Object error) {
        wallet.loading = false;
        // The secret itself is not passed on; only whether it is null decides if the owner sees
        // the request.
        owner.run(secret != null ? request : null, (String) error);
    }
}
