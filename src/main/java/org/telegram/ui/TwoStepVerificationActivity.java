package org.telegram.ui;

import org.telegram.ui.ActionBar.BaseFragment;

/** The two-step verification screen; delegate gets the checked password. */
public class TwoStepVerificationActivity extends BaseFragment {

    public int type;
    public PasswordCheckCallback delegate;
}
