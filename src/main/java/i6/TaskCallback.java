package i6;

import android.os.Binder;

import com.google.android.gms.tasks.TaskCompletionSource;

/** The binder the Cast service answers on; it completes the call's task. */
public final class TaskCallback extends Binder {
    public final int kind;
    public final TaskCompletionSource source;

    public TaskCallback(int kind, TaskCompletionSource source) {
        this.kind = kind;
        this.source = source;
    }
}
