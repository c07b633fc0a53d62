package c8;

import com.google.android.gms.tasks.TaskCompletionSource;

import tasks.AnswerBinder;

/** The binder the reCAPTCHA service answers on; it completes the call's task. */
public final class RecaptchaCallback extends AnswerBinder {
    public final int kind;

    public RecaptchaCallback(int kind, TaskCompletionSource source) {
        super(source);
        this.kind = kind;
    }
}
