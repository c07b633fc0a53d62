/*
 * A Runnable that detaches a BalanceListener from one account's balanceUpdated notifications when
 * it runs.
 */
package org.telegram.ui.Components;

import org.telegram.messenger.NotificationCenter;
import org.telegram.ui.Wallet.BalanceListener;

/** Stops the listener getting the account's balance updates. */
public final class ListenerRunnable implements Runnable {
    public final int kind;
    public final int account;
    public final BalanceListener listener;

    public ListenerRunnable(int account, BalanceListener listener, int kind) {
        this.kind = kind;
        this.account = account;
        this.listener = listener;
    }

    @Override
    public void run() {
        // Removes only the balanceUpdated registration on this account's NotificationCenter; other
        // observers and accounts keep theirs.
        NotificationCenter.getInstance(account).removeObserver(listener, NotificationCenter.balanceUpdated);
    }
}
