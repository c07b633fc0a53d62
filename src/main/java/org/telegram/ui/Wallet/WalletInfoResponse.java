/*
 * Handles the server's wallet-information reply. A null response runs failure and stops; otherwise
 * the response is cached in the manager's walletInfos under the address, and then the callback
 * receives it.
 */
package org.telegram.ui.Wallet;

import org.telegram.messenger.BiometricCallback;

/** The server's wallet information: kept by the manager and given to the callback; failure else. */
public final class WalletInfoResponse implements BiometricCallback {
    public final int kind;
    public final WalletManager wallet;
    public final WalletStateCallback callback;
    public final String address;
    public final Runnable failure;

    public WalletInfoResponse(WalletManager wallet, WalletStateCallback callback, String address, Runnable failure, int kind) {
        this.kind = kind;
        this.wallet = wallet;
        this.callback = callback;
        this.address = address;
        this.failure = failure;
    }

    @Override
    public void onResult(Object response, Object error) {
        if (response == null) {
            failure.run();
            return;
        }
        // Stored first, so a lookup made from within the callback already finds the entry; an
        // existing entry for the address is replaced.
        wallet.walletInfos.put(address, response);
        callback.run(response);
    }
}
