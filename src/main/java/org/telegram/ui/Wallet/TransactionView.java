/*
 * Text row for one transaction: bind stores the transaction and divider flag and shows the amount
 * as formatted by WalletViews.formatDelta.
 */
package org.telegram.ui.Wallet;

import android.content.Context;
import android.widget.TextView;

import org.telegram.tgnet.tl.TL_wallet;
import org.telegram.ui.ActionBar.ActionBarFragment;

/** One transaction row: its amount, with a divider below unless it is the last. */
public final class TransactionView extends TextView {
    public final int account;
    public TL_wallet.walletTransaction transaction;
    public boolean divider;

    public TransactionView(int account, Context context, ActionBarFragment resourcesProvider) {
        super(context);
        this.account = account;
    }

    public void bind(TL_wallet.walletTransaction transaction, TransactionExtra extra, boolean divider) {
        this.transaction = transaction;
        this.divider = divider;
        // transaction must be non-null, since its amount is read here.
        setText(WalletViews.formatDelta(transaction.amount));
    }
}
