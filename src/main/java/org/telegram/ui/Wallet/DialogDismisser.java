/*
 * Dismisses the first sheet of the array after giving it a DismissListener for the address; the
 * listener's kind, 0 or 1, matches this runnable's kind.
 */
package org.telegram.ui.Wallet;

import org.telegram.tgnet.tl.TL_wallet;

public final class DialogDismisser implements Runnable {
	public final int kind;
	public final AddressSheet[] sheets;
	public final TL_wallet.walletTransactionPeerAddress address;

	public DialogDismisser(AddressSheet[] sheets, TL_wallet.walletTransactionPeerAddress address, int kind) {
		super();
		this.kind = kind;
		this.sheets = sheets;
		this.address = address;
	}

	@Override
	public final void run() {
		switch(this.kind) {
			case 0: {
				// The listener is set before dismiss() so it is in place when the dismissal fires.
				this.sheets[0].setOnDismissListener(new DismissListener(this.address, 0));
				this.sheets[0].dismiss();
				return;
			}
			default: {
				this.sheets[0].setOnDismissListener(new DismissListener(this.address, 1));
				this.sheets[0].dismiss();
				return;
			}
		}
	}
}
