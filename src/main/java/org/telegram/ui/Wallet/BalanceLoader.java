/*
 * A Runnable that sets whether the confirm and cancel buttons are enabled, from the controller's
 * flags and a shared state cell.
 */
package org.telegram.ui.Wallet;

import buttons.ActionButton;

/** As ButtonStateRunnable, and confirm also needs the balance to be enough (state[0] == 1). */
public final class BalanceLoader implements Runnable {
    public final int kind;
    public final DialogController controller;
    public final ActionButton confirm;
    public final int[] state;
    public final ActionButton cancel;

    public BalanceLoader(DialogController controller, ActionButton confirm, int[] state, ActionButton cancel, int kind) {
        this.kind = kind;
        this.controller = controller;
        this.confirm = confirm;
        this.state = state;
        this.cancel = cancel;
    }

    @Override
    public void run() {
        // For example, with ready true, sending false and state[0] 0, confirm stays disabled until
        // state[0] becomes 1.
        confirm.setEnabled(controller.ready && !controller.sending && state[0] == 1);
        // Cancel ignores ready and state, so it is enabled whenever nothing is sending.
        cancel.setEnabled(!controller.sending);
    }
}
