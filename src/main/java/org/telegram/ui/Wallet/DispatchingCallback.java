/*
 * A dialog button listener that records the click in a shared AtomicBoolean, runs its action, then
 * closes the dialog.
 */
package org.telegram.ui.Wallet;

import java.util.concurrent.atomic.AtomicBoolean;

import org.telegram.ui.ActionBar.ActionDialog;
import org.telegram.ui.ActionBar.DialogButtonClickListener;

/**
 * Dialog button that sets its flag, runs its action and closes the dialog.
 */
public final class DispatchingCallback implements DialogButtonClickListener {

    public final int kind;
    public final AtomicBoolean flag;
    public final Runnable action;

    public DispatchingCallback(int kind, AtomicBoolean flag, Runnable action) {
        this.kind = kind;
        this.flag = flag;
        this.action = action;
    }

    @Override
    public void onClick(ActionDialog dialog, int which) {
        // Set before the action runs, so the action and any dismiss handler already see it as
        // true.
        flag.set(true);
        action.run();
        // Comes last, so an exception from the action leaves the dialog open.
        dialog.dismiss();
    }
}
