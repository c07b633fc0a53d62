package org.telegram.ui.Wallet;

import org.telegram.ui.ActionBar.BaseFragment;

/** A page of wallet options; `changed` tells that one was toggled. */
public final class SettingsPage extends BaseFragment {
    public boolean changed;
}
