package org.telegram.ui.Wallet;

import actions.ModeAction;
import org.telegram.messenger.BooleanCallback;
import org.telegram.ui.ActionBar.BaseFragment;
import org.telegram.ui.LaunchActivity;

/** The wallet's sign-in screen; the result goes to `result`, a back-out to `cancel`. */
public final class WalletAuth extends BaseFragment {
    public final ModeAction mode;
    public final BooleanCallback result;
    public final Runnable cancel;

    public WalletAuth(int account, ModeAction mode, BooleanCallback result, Runnable cancel) {
        this.currentAccount = account;
        this.mode = mode;
        this.result = result;
        this.cancel = cancel;
    }

    /** Opens the sign-in screen over the top one; with no screen shown it cancels at once. */
    public static void request(int account, ModeAction mode, Object words, Object address, Object key, BooleanCallback result, boolean importing, boolean reset, Runnable cancel) {
        BaseFragment top = LaunchActivity.getLastFragment();
        if (top == null || !top.presentFragment(new WalletAuth(account, mode, result, cancel))) {
            cancel.run();
        }
    }
}
