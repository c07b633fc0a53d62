package app.credentials.signin;

import java.util.concurrent.Executor;

/**
 * Runs a one-tap sign-in; its results go out on the callback executor.
 */
public final class BeginSignInController {
    public Executor executor;
    public app.credentials.CredentialCallback callback;

    public Executor callbackExecutor() {
        return executor;
    }
}
