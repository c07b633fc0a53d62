package t7;

import android.os.Binder;

import com.google.android.gms.tasks.TaskCompletionSource;

/** The binder the service reports a registration's status on. */
public final class StatusCallbackBinder extends Binder {
    public final Object result;
    public final TaskCompletionSource source;

    public StatusCallbackBinder(Object result, TaskCompletionSource source) {
        this.result = result;
        this.source = source;
    }
}
