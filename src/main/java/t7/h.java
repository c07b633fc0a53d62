package t7;

import android.os.Binder;

import com.google.android.gms.tasks.TaskCompletionSource;

/** The binder the service answers a legacy registration on. */
public final class h extends Binder {
    public final TaskCompletionSource a;
    public final i_2 b;

    public h(TaskCompletionSource source, i_2 callback) {
        a = source;
        b = callback;
    }
}
