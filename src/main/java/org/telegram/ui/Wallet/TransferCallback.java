/*
 * Receives a prepared sendTransfer request or an error text. While the dialog is still open or a
 * send is in progress, it either sends the request on the account's connection with a
 * TransferSentCallback, or shows the error and ends sending. In the error case it fires the done
 * listener at most once and closes the sheet if still shown.
 */
package org.telegram.ui.Wallet;

import app.twobytes.android.R;

import org.telegram.messenger.AppConfig;
import org.telegram.messenger.BiometricCallback;
import org.telegram.tgnet.ConnectionsManager;
import org.telegram.tgnet.tl.TL_wallet;
import org.telegram.ui.ActionBar.ActionBarFragment;
import org.telegram.ui.Components.NoticeFactory;

public final class TransferCallback implements BiometricCallback {
    public final int accountId;
    public final WalletManager wallet;
    public final DialogController state;
    public final String toAddress;
    public final byte[] payload;
    public final byte[] stateInit;

    public TransferCallback(int accountId, WalletManager wallet, BottomSheetDialog dialog, DialogController state, String toAddress, byte[] payload, byte[] stateInit, ActionBarFragment fragment) {
        this.accountId = accountId;
        this.wallet = wallet;
        this.state = state;
        this.toAddress = toAddress;
        this.payload = payload;
        this.stateInit = stateInit;
    }

    @Override
    public final void onResult(Object a, Object b) {
        TL_wallet.sendTransfer transfer = (TL_wallet.sendTransfer) a;
        String error = (String) b;
        DialogController state = this.state;
        // Results that arrive after the dialog was dismissed are dropped unless a send is
        // underway.
        if (!state.dismissed || state.sending) {
            if (transfer != null) {
                ConnectionsManager.getInstance(accountId).sendRequestTyped(transfer, new queues.RequestQueue(1), new TransferSentCallback(accountId, wallet, toAddress, payload, stateInit, transfer, state));
            } else {
                // A null error text falls back to the generic unknown-error string.
                NoticeFactory.showErrorText(error == null ? AppConfig.getString(R.string.UnknownError, null) : error);
                state.sending = false;
                // The finished flag keeps doneListener from running again if it has already fired.
                if (!state.finished) {
                    state.finished = true;
                    state.doneListener.run();
                }
                if (!state.dismissed) {
                    state.sheet.dismiss();
                }
            }
        }
    }
}
