package rpc;

import android.os.Binder;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class ResultCallback extends Binder {
    public final RemoteClient client;
    public final TaskCompletionSource source;
    public final int kind;

    public ResultCallback(RemoteClient client, TaskCompletionSource source, int kind) {
        this.client = client;
        this.source = source;
        this.kind = kind;
    }
}
