/*
 * A notification center delegate that runs the sheet's refresh task on every notification,
 * whatever its id, account or arguments.
 */
package org.telegram.ui.Wallet;

import org.telegram.messenger.NotificationCenter;

/** Refreshes the sheet when the wallet's balance changes. */
public final class BalanceListener implements NotificationCenter.NotificationCenterDelegate {
    public final int[] state;
    public final WalletManager manager;
    public final WalletBalance balance;
    public final Runnable[] refresh;

    public BalanceListener(int[] state, WalletManager manager, WalletBalance balance, Runnable[] refresh) {
        this.state = state;
        this.manager = manager;
        this.balance = balance;
        this.refresh = refresh;
    }

    @Override
    public void didReceivedNotification(int id, int account, Object... args) {
        // Runs whatever Runnable is in refresh[0] when the notification arrives; an empty slot
        // throws NullPointerException.
        refresh[0].run();
    }
}
