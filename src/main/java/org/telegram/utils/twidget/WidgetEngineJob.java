package org.telegram.utils.twidget;

import android.os.RemoteException;

/**
 * A piece of work that calls the engine.
 */
public interface WidgetEngineJob {
    void run() throws RemoteException;
}
