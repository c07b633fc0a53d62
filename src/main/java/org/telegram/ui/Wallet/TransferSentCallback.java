/*
 * Finishes a transfer sheet when the server replies: the reply is moved to the UI thread, where
 * the controller's finish receives null on success or the error's text, and the response object is
 * not inspected.
 */
package org.telegram.ui.Wallet;

import org.telegram.messenger.BiometricCallback;
import org.telegram.tgnet.TLRPC;
import org.telegram.tgnet.tl.TL_wallet;

/** The server's answer to a transfer: an error is shown; either way the sheet finishes and closes. */
public final class TransferSentCallback implements BiometricCallback {
    public final int accountId;
    public final WalletManager wallet;
    public final String toAddress;
    public final byte[] payload;
    public final byte[] stateInit;
    public final TL_wallet.sendTransfer transfer;
    public final DialogController state;

    public TransferSentCallback(int accountId, WalletManager wallet, String toAddress, byte[] payload, byte[] stateInit, TL_wallet.sendTransfer transfer, DialogController state) {
        this.accountId = accountId;
        this.wallet = wallet;
        this.toAddress = toAddress;
        this.payload = payload;
        this.stateInit = stateInit;
        this.transfer = transfer;
        this.state = state;
    }

    @Override
    public void onResult(Object response, Object error) {
        // A non-null error is cast to TLRPC.TL_error, so it must be of that type; a null error
        // always counts as success here.
        org.telegram.messenger.AndroidUtilities.runOnUIThread(() -> state.finish(error == null ? null : ((TLRPC.TL_error) error).text));
    }
}
