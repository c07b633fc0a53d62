/*
 * A runnable that passes its stored sign-in error to the controller's callback; run does not use
 * the owner's executor, and mode does not change what it does.
 */
package app.credentials.signin;

import app.credentials.exceptions.GetCredentialError;

/**
 * Hands a sign-in error to the request's callback (mode 0: failure).
 */
public final class SignInResultRunnable implements Runnable {
    public final BeginSignInController owner;
    public final GetCredentialError error;
    public final int mode;

    public SignInResultRunnable(BeginSignInController owner, GetCredentialError error, int mode) {
        this.owner = owner;
        this.error = error;
        this.mode = mode;
    }

    @Override
    public void run() {
        // The callback is read when run, not when built.
        owner.callback.onError(error);
    }
}
