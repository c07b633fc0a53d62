package c8;

import android.os.Binder;

import com.google.android.gms.tasks.TaskCompletionSource;

/** The binder the reCAPTCHA service answers on; it completes the call's task. */
public final class RecaptchaCallback extends Binder {
    public final int kind;
    public final TaskCompletionSource source;

    public RecaptchaCallback(int kind, TaskCompletionSource source) {
        this.kind = kind;
        this.source = source;
    }
}
