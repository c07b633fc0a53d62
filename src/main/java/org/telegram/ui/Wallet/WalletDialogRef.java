package org.telegram.ui.Wallet;

import android.app.Dialog;
import android.content.Context;

/** A wallet sheet that a button of its own closes. */
public final class WalletDialogRef extends Dialog {
    public WalletDialogRef(Context context) {
        super(context);
    }
}
