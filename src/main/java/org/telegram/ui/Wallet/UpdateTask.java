package org.telegram.ui.Wallet;

/** A change to the wallet's screens, applied on the UI thread. */
public interface UpdateTask {
    void apply();
}
