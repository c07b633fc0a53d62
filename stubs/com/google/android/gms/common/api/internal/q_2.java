/*
 * Stand-in for Play services' RemoteCall under its shrunk name: runs one call on a connected client.
 */
package com.google.android.gms.common.api.internal;

public interface q_2 {
    void accept(Object client, Object source) throws android.os.RemoteException;
}
