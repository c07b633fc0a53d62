package org.telegram.messenger;

/**
 * Gets a biometric result: success, the result, the crypto object.
 */
public interface TripleCallback {
    void onBiometricResult(Object success, Object result, Object cryptoObject);
}
