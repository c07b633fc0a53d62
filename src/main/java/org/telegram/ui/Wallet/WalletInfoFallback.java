/*
 * Forwards a non-null info object to the state callback and otherwise runs the failure runnable;
 * the error value does not take part in the choice.
 */
package org.telegram.ui.Wallet;

import org.telegram.messenger.BiometricCallback;

/** The manager's wallet information, or the failure runnable when it has none. */
public final class WalletInfoFallback implements BiometricCallback {
    public final WalletManager wallet;
    public final WalletStateCallback callback;
    public final String address;
    public final Runnable failure;

    public WalletInfoFallback(WalletManager wallet, WalletStateCallback callback, String address, Runnable failure) {
        this.wallet = wallet;
        this.callback = callback;
        this.address = address;
        this.failure = failure;
    }

    @Override
    public void onResult(Object info, Object error) {
        // Only the info decides the branch: a null info runs failure even when no error was given.
        if (info != null) {
            callback.run(info);
        } else {
            failure.run();
        }
    }
}
