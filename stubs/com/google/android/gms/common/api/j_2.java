package com.google.android.gms.common.api;

import android.os.RemoteException;

import com.google.android.gms.common.api.internal.u_2;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

/**
 * Stands for Play services' API client: e runs a call's remote part against the
 * connected service client and hands back the task that the service's answer completes.
 */
public class j_2 {
    /** The connected service client the calls run against. */
    public Object client;

    public Task e(int kind, u_2 call) {
        TaskCompletionSource source = new TaskCompletionSource();
        try {
            call.c.accept(client, source);
        }
        catch (RemoteException e) {
            source.setException(e);
        }
        return source.getTask();
    }
}
