/*
 * A runnable that dismisses its dialog when run, whatever its kind; posting it defers closing the
 * dialog until the task runs.
 */
package app.dispatch;

import org.telegram.ui.ActionBar.w1_2;

/**
 * Closes a dialog.
 */
public final class DismissDialogTask implements Runnable {

    public final w1_2 dialog;
    public final int kind;

    public DismissDialogTask(w1_2 dialog, int kind) {
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public void run() {
        dialog.dismiss();
    }
}
