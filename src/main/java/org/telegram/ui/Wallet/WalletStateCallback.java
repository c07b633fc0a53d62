package org.telegram.ui.Wallet;

/** Gets a wallet's information as the server gave it. */
public interface WalletStateCallback {
    void run(Object info);
}
