package org.telegram.ui.Wallet;

/** One option of a settings page. */
public final class SettingItem {
    public String title;
}
