/*
 * Compares the wallet manager's current balance with the requested amount and records the result
 * in state[0], a one-element array shared with the caller so the caller can read it afterwards. It
 * then updates the status text and runs the loader.
 */
package org.telegram.ui;

import android.widget.TextView;

import org.telegram.ui.Wallet.BalanceLoader;
import org.telegram.ui.Wallet.DialogController;
import org.telegram.ui.Wallet.WalletBalance;
import org.telegram.ui.Wallet.WalletManager;
import org.telegram.ui.Wallet.WalletViews;

/**
 * Compares the wallet's balance with the total: state[0] becomes 0 (balance unknown), 1 (enough)
 * or 2 (too little); the status shows the balance, then the buttons follow the state.
 */
public final class BalanceRunnable implements Runnable {
    public final int kind;
    public final DialogController controller;
    public final int[] state;
    public final TextView statusView;
    public final BalanceLoader loader;
    public final WalletManager manager;
    public final WalletBalance balance;

    public BalanceRunnable(DialogController controller, int[] state, TextView statusView, BalanceLoader loader, WalletManager manager, WalletBalance balance, int kind) {
        this.kind = kind;
        this.controller = controller;
        this.state = state;
        this.statusView = statusView;
        this.loader = loader;
        this.manager = manager;
        this.balance = balance;
    }

    @Override
    public void run() {
        long available = manager.balance;
        // Example: a balance of 500 against an amount of 300 gives 1, against 800 gives 2, and an
        // equal amount counts as enough; any negative balance gives 0.
        state[0] = available < 0 ? 0 : available >= balance.amount ? 1 : 2;
        statusView.setText(available < 0 ? null : WalletViews.formatBalance(available));
        // Runs last, after the state and the text are updated.
        loader.run();
    }
}
