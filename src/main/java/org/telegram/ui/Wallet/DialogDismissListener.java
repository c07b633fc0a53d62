/*
 * Keeps a DialogController's flags consistent when its sheet closes by any path.
 */
package org.telegram.ui.Wallet;

import android.content.DialogInterface;

/** On close: marks the sheet dismissed, runs its cancel action, and tells the caller once. */
public final class DialogDismissListener implements DialogInterface.OnDismissListener {
    public final int kind;
    public final DialogController controller;

    public DialogDismissListener(DialogController controller, int kind) {
        this.kind = kind;
        this.controller = controller;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Set first, so a later finish call skips dismissing a sheet that is already closed.
        controller.dismissed = true;
        if (controller.cancelAction != null) {
            controller.cancelAction.run();
        }
        // Shares the finished flag with DialogController.finish, so doneListener runs at most
        // once, whichever path comes first.
        if (!controller.finished && controller.doneListener != null) {
            controller.finished = true;
            controller.doneListener.run();
        }
    }
}
