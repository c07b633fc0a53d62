package org.telegram.utils.twidget;

import android.os.RemoteException;

/**
 * Receives a byte payload.
 */
public interface DataListener {
    void deliverData(byte[] data) throws RemoteException;
}
