/*
 * A fragment and screen that keeps a single backupEnabled flag, true by default.
 */
package org.telegram.ui.Wallet;

import org.telegram.ui.ActionBar.BaseFragment;
import org.telegram.ui.Components.BaseScreen;

/** The wallet's settings screen. */
public final class WalletSettingsActivity extends BaseFragment implements BaseScreen {
    public boolean backupEnabled = true;
}
