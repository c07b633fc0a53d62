package org.telegram.ui.Wallet;

import java.util.Arrays;

import loading.LoadingState;
import org.telegram.messenger.BiometricCallback;
import org.telegram.ui.Components.NoticeFactory;

/** Kind 2: with the secret given, turns backup off; the button's loading ends either way. */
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
        } else {
            NoticeFactory.showErrorText((String) error);
        }
    }
}
