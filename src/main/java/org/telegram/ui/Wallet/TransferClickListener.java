/*
 * Confirm handler for a transfer sheet. A click marks the controller as sending and runs the
 * loader, then sets the transfer's boc from the balance items through WalletEngine2 with the
 * wallet key and key bytes. Whatever the outcome, a new TransferCallback receives either the built
 * transfer with a null error or a null transfer with the failure message.
 */
package org.telegram.ui.Wallet;

import android.view.View;

import buttons.ActionButton;
import org.telegram.tgnet.TLRPC;
import org.telegram.tgnet.tl.TL_wallet;
import org.telegram.ui.ActionBar.ActionBarFragment;

/**
 * Confirm of a transfer sheet: the transfer of the listed items is built and signed with the
 * wallet key, and TransferCallback sends it (to the first item's address) or shows the error.
 */
public final class TransferClickListener implements View.OnClickListener {
    public final DialogController controller;
    public final int[] state;
    public final int account;
    public final WalletBalance balance;
    public final WalletManager manager;
    public final ActionButton confirm;
    public final BalanceLoader loader;
    public final BottomSheetDialog dialog;
    public final String walletKey;
    public final byte[] keyBytes;
    public final TLRPC.User user;

    public TransferClickListener(DialogController controller, int[] state, int account, WalletBalance balance, WalletManager manager, ActionButton confirm, BalanceLoader loader, BottomSheetDialog dialog, ActionBarFragment resourcesProvider, String walletKey, byte[] keyBytes, TLRPC.User user) {
        this.controller = controller;
        this.state = state;
        this.account = account;
        this.balance = balance;
        this.manager = manager;
        this.confirm = confirm;
        this.loader = loader;
        this.dialog = dialog;
        this.walletKey = walletKey;
        this.keyBytes = keyBytes;
        this.user = user;
    }

    @Override
    public void onClick(View view) {
        controller.sending = true;
        // sending is set before the loader runs, so the loader already sees the sending state.
        loader.run();
        TL_wallet.sendTransfer transfer = new TL_wallet.sendTransfer();
        String error = null;
        try {
            transfer.boc = WalletEngine2.buildTransfer(walletKey, keyBytes, balance.items);
        } catch (Exception e) {
            // Cleared so the callback receives no half-built request alongside the error.
            transfer = null;
            error = String.valueOf(e.getMessage());
        }
        // balance.items must hold at least one item, because the first item's address is read here
        // even when building failed.
        new TransferCallback(account, manager, dialog, controller, balance.items.get(0).address, null, null, null).onResult(transfer, error);
    }
}
