package org.telegram.ui;

import org.telegram.messenger.AccountUserStore;
import org.telegram.ui.ActionBar.BaseFragment;

/** A screen of actions on a user, opened over parentFragment. */
public final class UserActionActivity extends BaseFragment {

    public final BaseFragment parentFragment;
    public final AccountUserStore account;

    public UserActionActivity(BaseFragment parentFragment) {
        this.parentFragment = parentFragment;
        account = AccountUserStore.getInstance(currentAccount);
    }
}
