package org.telegram.ui.Wallet;

import java.util.Arrays;

import loading.LoadingState;
import org.telegram.messenger.BiometricCallback;

/**
 * Kind 2: told once backup is off (the phrase given) or not (the error, already shown); the
 * settings screen then shows backup off, and the button's loading ends either way.
 */
public final class BackupAction implements BiometricCallback {
    public final int kind;
    public final WalletSettingsActivity target;
    public final LoadingState progress;

    public BackupAction(WalletSettingsActivity target, LoadingState progress, int kind) {
        this.kind = kind;
        this.target = target;
        this.progress = progress;
    }

    @Override
    public void onResult(Object secret, Object error) {
        progress.setLoading(false);
        if (secret != null) {
            Arrays.fill((byte[]) secret, (byte) 0);
            target.backupEnabled = false;
        }
    }
}
