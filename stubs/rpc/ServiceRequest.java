package rpc;

import android.os.Bundle;

/** Stands for one Play-services Messenger IPC request: its id, its what code and data. */
public final class ServiceRequest {
    public final int id;
    public final int what;
    public final Bundle data;
    public final int flags;

    public ServiceRequest(int id, int what, Bundle data, int flags) {
        this.id = id;
        this.what = what;
        this.data = data;
        this.flags = flags;
    }
}
