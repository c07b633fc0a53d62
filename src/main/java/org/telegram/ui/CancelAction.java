package org.telegram.ui;

/** Runs when the person backs out of wallet auth; the target (may be null) is closed. */
public final class CancelAction implements Runnable {
    public final int kind;
    public final Object target;

    public CancelAction(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        if (target instanceof android.app.Dialog) {
            ((android.app.Dialog) target).dismiss();
        }
    }
}
