/*
 * Passes BiometricPrompt results to a BiometricController: success finishes with null, a user or
 * system cancel finishes with "AUTH_CANCELED", and any other error goes to onError.
 */
package org.telegram.ui.Wallet;

import android.hardware.biometrics.BiometricPrompt;

public final class BiometricAuthCallback extends BiometricPrompt.AuthenticationCallback {
	public final BiometricController controller;

	public BiometricAuthCallback(BiometricController controller) {
		this.controller = controller;
	}

	@Override
	public final void onAuthenticationError(int errorCode, CharSequence errString) {
		// Errors that arrive once the controller is inactive or cancelled are dropped.
		if(this.controller.isActive() && !this.controller.cancelled) {
			if((errorCode == BiometricPrompt.BIOMETRIC_ERROR_USER_CANCELED) || (errorCode == BiometricPrompt.BIOMETRIC_ERROR_CANCELED)) {
				this.controller.finish("AUTH_CANCELED");
			}
			else {
				this.controller.onError();
			}
		}
	}

	@Override
	public final void onAuthenticationSucceeded(BiometricPrompt.AuthenticationResult result) {
		this.controller.finish(null);
	}
}
