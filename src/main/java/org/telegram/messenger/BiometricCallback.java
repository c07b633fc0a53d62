package org.telegram.messenger;

/**
 * Gets a two-part result: the answer and the error (or success and secret).
 */
public interface BiometricCallback {
    void onResult(Object first, Object second);
}
