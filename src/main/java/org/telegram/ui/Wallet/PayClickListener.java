package org.telegram.ui.Wallet;

import android.view.View;

import buttons.ActionButton;
import org.json.JSONObject;
import org.telegram.tgnet.TLRPC;
import org.telegram.ui.ActionBar.ActionBarFragment;

/** Confirm of a payload sheet: marks the sheet sending and updates its buttons. */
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
        controller.sending = true;
        updateButtons.run();
    }
}
