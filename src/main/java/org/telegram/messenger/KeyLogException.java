package org.telegram.messenger;

/**
 * A failure of the MLS library or of this account's MLS state.
 */
public final class KeyLogException extends Exception {

    public KeyLogException(String message) {
        super(message);
    }
}
