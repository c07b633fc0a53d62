package app.dispatch2;

import org.telegram.ui.ActionBar.BaseFragment;

/** A screen bound to one account. */
public class AccountFragment extends BaseFragment {
    public static int accountOf(AccountFragment fragment) {
        return fragment.currentAccount;
    }
}
