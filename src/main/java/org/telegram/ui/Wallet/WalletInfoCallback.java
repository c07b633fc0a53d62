/*
 * Given a failure Runnable, loads wallet information for an address in one of two ways. Mode 0
 * sends a toncenter API request for the address's wallet information through the account's
 * connection. Any other mode calls WalletManager.loadWalletInfo with a fallback handler. Both pass
 * the caller's WalletStateCallback and the failure Runnable on to the response handler.
 */
package org.telegram.ui.Wallet;

import android.net.Uri;

import org.telegram.messenger.BooleanCallback;
import org.telegram.messenger.MessagesController;
import org.telegram.tgnet.ConnectionsManager;
import org.telegram.tgnet.tl.TL_toncenter;

public final class WalletInfoCallback implements BooleanCallback {
    public final int mode;
    public final WalletManager wallet;
    public final String address;
    public final WalletStateCallback callback;

    public WalletInfoCallback(WalletManager wallet, String address, WalletStateCallback callback, int mode) {
        this.mode = mode;
        this.wallet = wallet;
        this.address = address;
        this.callback = callback;
    }

    @Override
    public final void onResult(Object a) {
        switch (mode) {
            case 0: {
                Runnable failure = (Runnable) a;
                TL_toncenter.performApiRequest request = new TL_toncenter.performApiRequest();
                request.endpoint = "/api/v3/walletInformation";
                // The address is URI-encoded so characters such as + or / survive in the query
                // string.
                request.query = "address=" + Uri.encode(address) + "&use_v2=false";
                WalletManager wallet = this.wallet;
                int accountId = wallet.currentAccount;
                // The request is routed to the target that MessagesController holds for wallet
                // requests.
                ConnectionsManager.getInstance(accountId).sendRequestTyped(request, new queues.RequestQueue(1), new WalletInfoResponse(wallet, callback, address, failure, 0), MessagesController.getInstance(accountId).walletRequestTarget, 0);
                break;
            }
            default: {
                Runnable failure = (Runnable) a;
                WalletManager wallet = this.wallet;
                WalletStateCallback callback = this.callback;
                String address = this.address;
                wallet.loadWalletInfo(address, new WalletInfoFallback(wallet, callback, address, failure));
                break;
            }
        }
    }
}
