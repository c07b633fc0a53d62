/*
 * Confirm handler for a payload sheet. A click marks the controller as sending, refreshes the
 * buttons, signs the payload's UTF-8 text through WalletEngine2 with the wallet key and key bytes,
 * and sends the signed payload on the account's connection. If signing throws, the controller
 * finishes at once with the exception message. Otherwise the server's answer is moved to the UI
 * thread, where finish gets null on success or the error's text.
 */
package org.telegram.ui.Wallet;

import android.view.View;

import java.nio.charset.StandardCharsets;

import buttons.ActionButton;
import org.json.JSONObject;
import org.telegram.messenger.AndroidUtilities;
import org.telegram.tgnet.ConnectionsManager;
import org.telegram.tgnet.TLRPC;
import org.telegram.tgnet.tl.TL_wallet;
import org.telegram.ui.ActionBar.ActionBarFragment;

/**
 * Confirm of a payload sheet: the payload is signed with the wallet key and sent; the answer
 * finishes the sheet (done callback once, sheet closed).
 */
public final class PayClickListener implements View.OnClickListener {
    public final int account;
    public final String walletKey;
    public final JSONObject payload;
    public final TLRPC.User user;
    public final ButtonStateRunnable updateButtons;
    public final WalletManager manager;
    public final DialogController controller;
    public final BottomSheetDialog dialog;
    public final ActionButton confirm;
    public final byte[] keyBytes;

    public PayClickListener(int account, String walletKey, JSONObject payload, TLRPC.User user, ActionBarFragment resourcesProvider, ButtonStateRunnable updateButtons, WalletManager manager, DialogController controller, BottomSheetDialog dialog, ActionButton confirm, byte[] keyBytes) {
        this.account = account;
        this.walletKey = walletKey;
        this.payload = payload;
        this.user = user;
        this.updateButtons = updateButtons;
        this.manager = manager;
        this.controller = controller;
        this.dialog = dialog;
        this.confirm = confirm;
        this.keyBytes = keyBytes;
    }

    @Override
    public void onClick(View view) {
        // Set before updateButtons runs so that the refreshed buttons already see the sending
        // state.
        controller.sending = true;
        updateButtons.run();
        TL_wallet.sendSignedPayload request = new TL_wallet.sendSignedPayload();
        // The same string is both sent and signed, so the signature covers exactly the transmitted
        // text.
        request.payload = payload.toString();
        try {
            request.signature = WalletEngine2.sign(walletKey, keyBytes, request.payload.getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            // String.valueOf turns a null message into the text "null", so finish always receives
            // a non-null error on this path.
            controller.finish(String.valueOf(e.getMessage()));
            return;
        }
        ConnectionsManager.getInstance(account).sendRequestTyped(request, new queues.RequestQueue(1), (response, error) -> AndroidUtilities.runOnUIThread(() -> controller.finish(error == null ? null : ((TLRPC.TL_error) error).text)));
    }
}
