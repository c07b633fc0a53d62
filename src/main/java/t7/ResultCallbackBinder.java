package t7;

import android.os.Binder;

import com.google.android.gms.tasks.TaskCompletionSource;

/** A result callback binder: completes the task source of a remote call. */
public final class ResultCallbackBinder extends Binder {
    public final int kind;
    public final TaskCompletionSource<?> source;

    public ResultCallbackBinder(int kind, TaskCompletionSource<?> source) {
        this.kind = kind;
        this.source = source;
    }
}
