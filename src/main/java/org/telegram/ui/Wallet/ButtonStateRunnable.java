package org.telegram.ui.Wallet;

import buttons.ActionButton;

/** Confirm works once the sheet is ready and nothing is being sent; cancel while nothing is. */
public final class ButtonStateRunnable implements Runnable {
    public final int kind;
    public final DialogController controller;
    public final ActionButton confirm;
    public final ActionButton cancel;

    public ButtonStateRunnable(DialogController controller, ActionButton confirm, ActionButton cancel, int kind) {
        this.kind = kind;
        this.controller = controller;
        this.confirm = confirm;
        this.cancel = cancel;
    }

    @Override
    public void run() {
        confirm.setEnabled(controller.ready && !controller.sending);
        cancel.setEnabled(!controller.sending);
    }
}
