/*
 * Receives an RPC result and error pair and acts by mode. Mode 0 takes the pending TON Connect
 * list, finds the request matching the stored session and message ids, and checks it is still open
 * and unexpired. It then asks the wallet manager for the secret and hands everything to a
 * PendingRequestHandler. Any other mode treats the result as the outcome of closing a session and
 * either reports an error text or lets WalletViews finish the close.
 */
package org.telegram.ui.Wallet;

import org.telegram.messenger.BiometricCallback;
import org.telegram.messenger.BooleanCallback;
import org.telegram.tgnet.TLRPC;
import org.telegram.tgnet.tl.TL_wallet;
import org.telegram.ui.TonConnectResultCallback;

public final class TonConnectCallback implements BiometricCallback {
    public final int mode;
    public final WalletViews wallet;
    public final Object owner;
    public final long sessionId;
    public final int msgId;

    public TonConnectCallback(WalletViews wallet, Object owner, long sessionId, int msgId, int mode) {
        this.mode = mode;
        this.wallet = wallet;
        this.owner = owner;
        this.sessionId = sessionId;
        this.msgId = msgId;
    }

    @Override
    public final void onResult(Object a, Object b) {
        switch (mode) {
            case 0: {
                TonConnectResultCallback owner = (TonConnectResultCallback) this.owner;
                TL_wallet.tonConnectPending pending = (TL_wallet.tonConnectPending) a;
                TLRPC.TL_error error = (TLRPC.TL_error) b;
                WalletViews wallet = this.wallet;
                WalletManager manager = wallet.walletManager;
                // Each early exit clears wallet.loading before reporting, since no further request
                // follows.
                if (error != null || pending == null) {
                    wallet.loading = false;
                    owner.run(null, WalletViews.describeError(error, "getPending"));
                    break;
                }
                long sessionId = this.sessionId;
                int msgId = this.msgId;

                TL_wallet.tonConnectRequest request = null;
                // Linear search; the first request whose session and message ids both match wins.
                for (TL_wallet.tonConnectRequest item : pending.requests) {
                    if (item.session_id == sessionId && item.msg_id == msgId) {
                        request = item;
                        break;
                    }
                }

                // A request counts as expired when its expiry is at or before the current time,
                // e.g. expires 1000 with current time 1000 is rejected.
                if (request == null || pending.session == null || pending.session.id != sessionId || request.expires <= wallet.connectionsManager.getCurrentTime()) {
                    wallet.loading = false;
                    owner.run(null, "This request has expired or has already been answered");
                    break;
                }
                // The address and key data are captured now and passed with the ids to the handler
                // that runs once the secret arrives.
                manager.requestSecret(new PendingRequestHandler(wallet, owner, pending, request, manager.getAddress(), manager.getKeyData() != null ? manager.getKeyData().clone() : null, sessionId, msgId), true, false);
                break;
            }
            default: {
                BooleanCallback callback = (BooleanCallback) owner;
                TLRPC.Bool bool = (TLRPC.Bool) a;
                TLRPC.TL_error error = (TLRPC.TL_error) b;
                if (error != null || bool == null) {
                    callback.onResult(WalletViews.describeError(error, "closeSession"));
                } else if (!(bool instanceof TLRPC.TL_boolTrue)) {
                    callback.onResult(WalletViews.describeError(error, "closeSession"));
                } else {
                    wallet.onSessionClosed(msgId, sessionId, callback);
                }
                break;
            }
        }
    }
}
