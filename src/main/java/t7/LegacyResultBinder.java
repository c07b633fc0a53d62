package t7;

import android.os.Binder;

import com.google.android.gms.tasks.TaskCompletionSource;

/** The binder the service answers a legacy registration on. */
public final class LegacyResultBinder extends Binder {
    public final TaskCompletionSource source;
    public final LocationCallbackBinder callback;

    public LegacyResultBinder(TaskCompletionSource source, LocationCallbackBinder callback) {
        this.source = source;
        this.callback = callback;
    }
}
