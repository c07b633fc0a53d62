package org.telegram.ui.Wallet;

import android.content.Context;
import android.hardware.biometrics.BiometricManager;
import android.hardware.biometrics.BiometricPrompt;
import android.os.CancellationSignal;

import app.twobytes.android.R;
import org.telegram.messenger.AppConfig;
import org.telegram.messenger.BooleanCallback;

/**
 * One biometric check: finish hands the result code (null on success) to onDone once; an error
 * ends it with "BIOMETRIC_ERROR".
 */
public final class BiometricController {
    public final BooleanCallback onDone;
    public boolean active = true;
    public boolean cancelled;

    public BiometricController(BooleanCallback onDone) {
        this.onDone = onDone;
    }

    /** Shows the device's prompt; its answer comes back through BiometricAuthCallback. */
    public void authenticate(Context context) {
        new BiometricPrompt.Builder(context)
                .setTitle(AppConfig.getString(R.string.WalletUnlock, null))
                .setAllowedAuthenticators(BiometricManager.Authenticators.BIOMETRIC_STRONG | BiometricManager.Authenticators.DEVICE_CREDENTIAL)
                .build()
                .authenticate(new CancellationSignal(), context.getMainExecutor(), new BiometricAuthCallback(this));
    }

    public boolean isActive() {
        return active;
    }

    public void finish(String code) {
        if (active) {
            active = false;
            onDone.onResult(code);
        }
    }

    public void onError() {
        finish("BIOMETRIC_ERROR");
    }
}
