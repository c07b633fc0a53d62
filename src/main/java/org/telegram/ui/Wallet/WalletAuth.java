package org.telegram.ui.Wallet;

import android.content.Context;
import android.view.View;

import actions.ModeAction;
import app.dispatch4.BackHandler;
import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.BooleanCallback;
import org.telegram.messenger.Utilities;
import org.telegram.ui.ActionBar.BaseFragment;
import org.telegram.ui.LaunchActivity;

/** The wallet's sign-in screen; the result goes to `result`, a back-out to `cancel`. */
public final class WalletAuth extends BaseFragment implements BackHandler {
    public final ModeAction mode;
    public final BooleanCallback result;
    public final Runnable cancel;
    public final boolean importing;
    public final boolean reset;

    public WalletAuth(int account, ModeAction mode, BooleanCallback result, boolean importing, boolean reset, Runnable cancel) {
        this.currentAccount = account;
        this.mode = mode;
        this.result = result;
        this.importing = importing;
        this.reset = reset;
        this.cancel = cancel;
    }

    /** Opens the sign-in screen over the top one; with no screen shown it cancels at once. */
    public static void request(int account, ModeAction mode, Object words, Object address, Object key, BooleanCallback result, boolean importing, boolean reset, Runnable cancel) {
        BaseFragment top = LaunchActivity.getLastFragment();
        if (top == null || !top.presentFragment(new WalletAuth(account, mode, result, importing, reset, cancel))) {
            cancel.run();
        }
    }

    /** In reset mode the new wallet is made once the screen shows. */
    @Override
    public View createView(Context context) {
        if (reset && !importing) {
            Utilities.globalQueue.postRunnable(this::createWallet);
        }
        return super.createView(context);
    }

    /**
     * A new random secret makes the wallet through the engine. Back on the UI thread, unless the
     * screen was left, the secret is stored and the wallet (WalletAccount) goes to `result`, or
     * the error text when the engine failed.
     */
    public void createWallet() {
        byte[] secret = new byte[32];
        Utilities.random.nextBytes(secret);
        Object made;
        try {
            made = WalletEngine2.createWallet(secret);
        } catch (Exception e) {
            made = String.valueOf(e.getMessage());
        }
        Object wallet = made;
        AndroidUtilities.runOnUIThread(() -> {
            if (getParentLayout().fragmentStack.contains(this)) {
                if (wallet instanceof WalletAccount) {
                    WalletManager.getInstance(currentAccount).secureStorage.write(secret);
                }
                close(false);
                result.onResult(wallet);
            }
        });
    }

    /** Going back closes the screen and runs `cancel`. */
    @Override
    public void onBackPressed() {
        close(false);
        cancel.run();
    }
}
