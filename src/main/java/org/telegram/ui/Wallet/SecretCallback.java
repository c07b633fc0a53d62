package org.telegram.ui.Wallet;

import org.telegram.messenger.BiometricCallback;

/** Passes the secret (or the error) on to the action waiting for it. */
public final class SecretCallback implements BiometricCallback {
    public final int kind;
    public final Object manager;
    public final Object action;
    public final Object entry;

    public SecretCallback(Object manager, Object action, Object entry, int kind) {
        this.kind = kind;
        this.manager = manager;
        this.action = action;
        this.entry = entry;
    }

    @Override
    public void onResult(Object secret, Object error) {
        ((BiometricCallback) action).onResult(secret, error);
    }
}
