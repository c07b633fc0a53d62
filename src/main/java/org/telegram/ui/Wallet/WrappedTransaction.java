package org.telegram.ui.Wallet;

import org.telegram.tgnet.tl.TL_wallet;

/** A transaction shown in place of another (a pending one), which it wraps. */
public final class WrappedTransaction extends TL_wallet.walletTransaction {
    public final TL_wallet.walletTransaction transaction;

    public WrappedTransaction(TL_wallet.walletTransaction transaction) {
        this.transaction = transaction;
    }
}
