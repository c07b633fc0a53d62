package com.google.android.gms.common.api.internal;

/** Stand-in for the Play-services API call (renamed): runs the call on a connected client. */
public interface q_2 {
    void accept(Object client, Object result);
}
