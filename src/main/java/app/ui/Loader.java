package app.ui;

import android.os.RemoteException;

/**
 * The binder a controller receives commands through.
 */
public interface Loader {
    void send(int seq, media.CommandSet commands) throws RemoteException;
}
