package app.credentials.publickey;

import java.util.concurrent.Executor;

/**
 * Creates a passkey through FIDO2; its results go out on executor.
 */
public final class PublicKeyCredentialController {
    public Executor executor;
    public app.credentials.CreateCredentialCallback callback;
}
