package shared;

import org.telegram.messenger.BooleanCallback;
import org.telegram.ui.Wallet.WalletStorage;

/** Hands a storage write's error (null on success) to the caller on the UI thread. */
public final class StorageResultTask implements Runnable {
    public final int kind;
    public final WalletStorage store;
    public final BooleanCallback callback;
    public final long dialogId;
    public final String error;

    public StorageResultTask(WalletStorage store, BooleanCallback callback, long dialogId, String error, int kind) {
        this.kind = kind;
        this.store = store;
        this.callback = callback;
        this.dialogId = dialogId;
        this.error = error;
    }

    @Override
    public void run() {
        if (callback != null) {
            callback.onResult(error);
        }
    }
}
