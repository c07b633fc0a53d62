package com.google.android.gms.common.api.internal;

import android.os.RemoteException;

/** Stand-in for Play services' remote call: runs against the connected service and completes the task. */
public interface q_2 {
    void accept(Object service, Object taskSource) throws RemoteException;
}
