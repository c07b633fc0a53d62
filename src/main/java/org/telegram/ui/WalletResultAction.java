package org.telegram.ui;

import org.telegram.messenger.BooleanCallback;
import org.telegram.ui.Wallet.WalletManager;

/** Gets wallet auth's result: an error text goes to the sink, anything else is the new wallet. */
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
        }
    }
}
