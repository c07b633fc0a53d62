package rpc;

import com.google.android.gms.tasks.TaskCompletionSource;

import tasks.AnswerBinder;

/** The binder the service answers a one-way RPC on; it completes the call's task. */
public final class ResultCallback extends AnswerBinder {
    public final RemoteClient client;
    public final int kind;

    public ResultCallback(RemoteClient client, TaskCompletionSource source, int kind) {
        super(source);
        this.client = client;
        this.kind = kind;
    }
}
