package t7;

import android.os.Binder;

import com.google.android.gms.tasks.TaskCompletionSource;

/** The binder the service reports a registration's status on. */
public final class e extends Binder {
    public final Object a;
    public final TaskCompletionSource b;

    public e(Object result, TaskCompletionSource source) {
        a = result;
        b = source;
    }
}
