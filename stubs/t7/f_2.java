/*
 * Stand-in for a shrunk Play services result callback: a binder that completes the task.
 */
package t7;

import android.os.Binder;

import com.google.android.gms.tasks.TaskCompletionSource;

public final class f_2 extends Binder {
    public final int kind;
    public final TaskCompletionSource<?> source;

    public f_2(int kind, TaskCompletionSource<?> source) {
        this.kind = kind;
        this.source = source;
    }
}
