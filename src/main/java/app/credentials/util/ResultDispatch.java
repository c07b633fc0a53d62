/*
 * A runnable that hands its stored credential error to a callback that is held as a plain Object.
 */
package app.credentials.util;

import app.credentials.CredentialCallback;
import app.credentials.exceptions.GetCredentialError;

/**
 * Hands a credential error to its callback (mode 2: digital credential).
 */
public final class ResultDispatch implements Runnable {
    /**
     * Typed as Object, but run casts it to CredentialCallback, so any other type throws
     * ClassCastException only when the task runs.
     */
    public final Object callback;
    public final GetCredentialError error;
    public final int mode;

    public ResultDispatch(Object callback, GetCredentialError error, int mode) {
        this.callback = callback;
        this.error = error;
        this.mode = mode;
    }

    @Override
    public void run() {
        ((CredentialCallback) callback).onError(error);
    }
}
