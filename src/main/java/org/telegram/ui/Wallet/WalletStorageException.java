package org.telegram.ui.Wallet;

/** A storage failure whose message is the error code given to the caller. */
public final class WalletStorageException extends Exception {
    public WalletStorageException(String code) {
        super(code);
    }
}
