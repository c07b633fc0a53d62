package rpc;

import android.content.Context;
import android.os.Bundle;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;

/**
 * Stands for Play services' Messenger IPC client, whose service can't be had here. Each
 * sent request is kept in {@link #sent} and acknowledged, as the service does for a request that
 * carries no reply.
 */
public final class RequestQueue {
    private static RequestQueue instance;

    public final Context context;
    public int nextId;
    public final ArrayList<ServiceRequest> sent = new ArrayList<>();

    private RequestQueue(Context context) {
        this.context = context;
    }

    public static synchronized RequestQueue getInstance(Context context) {
        if (instance == null) {
            instance = new RequestQueue(context.getApplicationContext());
        }
        return instance;
    }

    /** Sends data with the given what code under the next request id. */
    public synchronized Task send(int what, Bundle data) {
        return send(new ServiceRequest(nextId++, what, data, 0));
    }

    public synchronized Task send(ServiceRequest request) {
        sent.add(request);
        return Tasks.forResult(null);
    }
}
