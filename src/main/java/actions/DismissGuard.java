/*
 * A dialog dismiss listener that runs its task only while the shared AtomicBoolean is still false,
 * so another path can claim the outcome first by setting it.
 */
package actions;

import android.content.DialogInterface;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * On dismiss, runs the task unless the flag was set first.
 */
public final class DismissGuard implements DialogInterface.OnDismissListener {

    public final int kind;
    public final AtomicBoolean done;
    public final Runnable task;

    public DismissGuard(int kind, AtomicBoolean done, Runnable task) {
        this.kind = kind;
        this.done = done;
        this.task = task;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // The flag is only read here, not set, so each dismiss runs the task again while the flag
        // stays false.
        if (!done.get()) {
            task.run();
        }
    }
}
