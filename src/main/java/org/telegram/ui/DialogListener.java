package org.telegram.ui;

import org.telegram.ui.Wallet.DialogController;

/** Watches a wallet sheet's state for its controller. */
public final class DialogListener {
    public final int kind;
    public final DialogController controller;

    public DialogListener(DialogController controller, int kind) {
        this.kind = kind;
        this.controller = controller;
    }
}
