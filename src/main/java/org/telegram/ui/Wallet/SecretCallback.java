package org.telegram.ui.Wallet;

import org.telegram.messenger.BiometricCallback;

/**
 * Kind 1: with the secret (the phrase), the manager turns backup off for the entry and then tells
 * the action; an error goes straight to the action.
 */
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
        if (secret == null) {
            ((BiometricCallback) action).onResult(null, error);
        } else {
            ((WalletManager) manager).disableBackup((WalletAccount) entry, (byte[]) secret, (BiometricCallback) action);
        }
    }
}
