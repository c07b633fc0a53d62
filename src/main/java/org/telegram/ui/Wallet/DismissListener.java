/*
 * A dismiss listener that copies a transaction peer address to the clipboard when kind is 0 and
 * does nothing for other kinds.
 */
package org.telegram.ui.Wallet;

import android.content.DialogInterface;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.tgnet.tl.TL_wallet;

/** After the address sheet closes: kind 0 copies the address; other kinds only close. */
public final class DismissListener implements DialogInterface.OnDismissListener {
    public final int kind;
    public final TL_wallet.walletTransactionPeerAddress address;

    public DismissListener(TL_wallet.walletTransactionPeerAddress address, int kind) {
        this.kind = kind;
        this.address = address;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Copies on every dismissal of a kind 0 listener, whatever closed the sheet.
        if (kind == 0) {
            AndroidUtilities.copyToClipboard(address.address);
        }
    }
}
