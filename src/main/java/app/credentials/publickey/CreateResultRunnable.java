/*
 * A runnable that delivers a stored passkey-creation error to the owning controller's callback;
 * mode is kept, but run does not branch on it.
 */
package app.credentials.publickey;

import app.credentials.exceptions.CreateCredentialError;

/**
 * Hands a passkey-creation error to the request's callback (mode 1: failure).
 */
public final class CreateResultRunnable implements Runnable {
    public final PublicKeyCredentialController owner;
    public final CreateCredentialError error;
    public final int mode;

    public CreateResultRunnable(PublicKeyCredentialController owner, CreateCredentialError error, int mode) {
        this.owner = owner;
        this.error = error;
        this.mode = mode;
    }

    @Override
    public void run() {
        // The callback is read from the owner at run time, so one set after construction is the
        // one called, and a null one throws NullPointerException.
        owner.callback.onError(error);
    }
}
