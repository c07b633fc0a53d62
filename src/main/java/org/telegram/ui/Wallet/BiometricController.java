package org.telegram.ui.Wallet;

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
