package org.telegram.ui;

import org.telegram.messenger.BooleanCallback;
import org.telegram.ui.Wallet.WalletAccount;
import org.telegram.ui.Wallet.WalletManager;

/** Gets wallet auth's result: an error text goes to the sink, a WalletAccount is the new wallet. */
public final class WalletResultAction implements BooleanCallback {
    public final int kind;
    public final WalletManager manager;
    public final ErrorSink sink;

    public WalletResultAction(int kind, WalletManager manager, ErrorSink sink) {
        this.kind = kind;
        this.manager = manager;
        this.sink = sink;
    }

    @Override
    public void onResult(Object result) {
        if (result instanceof String) {
            sink.onError((String) result);
        } else if (result instanceof WalletAccount) {
            manager.address = ((WalletAccount) result).address;
            manager.keyData = ((WalletAccount) result).keyData;
        }
    }
}
