package org.telegram.ui;

import org.telegram.ui.Wallet.BottomSheetDialog;
import org.telegram.ui.Wallet.DialogController;

/**
 * Kind 18: the sheet has been shown long enough; its confirm button may now be enabled, so a
 * tap meant for what was below cannot confirm it.
 */
public final class DelayedAction implements Runnable {
    public final int kind;
    public final DialogController controller;
    public final BottomSheetDialog dialog;

    public DelayedAction(int kind, DialogController controller, BottomSheetDialog dialog) {
        this.kind = kind;
        this.controller = controller;
        this.dialog = dialog;
    }

    @Override
    public void run() {
        controller.ready = true;
        controller.primaryAction.run();
    }
}
