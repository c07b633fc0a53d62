package com.google.android.gms.common.api.internal;

/** Stands for Play services' RemoteCall (renamed): runs a call on a connected client for a task source. */
public interface q_2 {
    void accept(Object client, Object taskSource);
}
