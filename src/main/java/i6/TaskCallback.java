package i6;

import com.google.android.gms.tasks.TaskCompletionSource;

import tasks.AnswerBinder;

/** The binder the Cast service answers on; it completes the call's task. */
public final class TaskCallback extends AnswerBinder {
    public final int kind;

    public TaskCallback(int kind, TaskCompletionSource source) {
        super(source);
        this.kind = kind;
    }
}
