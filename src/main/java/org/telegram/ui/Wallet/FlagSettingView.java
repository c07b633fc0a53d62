/*
 * Option view, created with kind 2 for a SettingItem, that marks the owning SettingsPage as
 * changed whenever it is toggled.
 */
package org.telegram.ui.Wallet;

import android.content.Context;

import options.OptionView;

public final class FlagSettingView extends OptionView {
    public final SettingsPage owner;

    public FlagSettingView(SettingsPage owner, Context context, SettingItem value) {
        super(context, value, 2);
        this.owner = owner;
    }

    @Override
    public final void onToggle() {
        owner.changed = true;
    }
}
