package org.telegram.ui.Wallet;

import android.app.Dialog;
import android.content.Context;

/** The sheet of a transaction's peer address. */
public final class AddressSheet extends Dialog {
    public AddressSheet(Context context) {
        super(context);
    }
}
