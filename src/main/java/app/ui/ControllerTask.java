package app.ui;

import android.os.RemoteException;

/**
 * A task run against a controller's binder.
 */
public interface ControllerTask {
    void invokeWith(Loader loader, int seq) throws RemoteException;
}
