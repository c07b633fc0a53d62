/*
 * Holds a session's legacy-controller state: a callback told of player changes, a Compat holder
 * for the platform session, and the owning MediaSessionImpl.
 */
package app.ui;

import android.os.RemoteException;

/** A session's side for legacy (media1) controllers. */
public final class MediaSessionLegacyStub {

    public interface Callback {
        void notifyPlayerChanged(int seq, PlayerWrapper player) throws RemoteException;
    }

    public static final class Compat {
        public Object session;
    }

    public Callback stub;
    public final Compat compat = new Compat();
    public MediaSessionImpl sessionImpl;
}
