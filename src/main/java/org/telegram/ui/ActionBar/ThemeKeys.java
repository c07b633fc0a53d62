package org.telegram.ui.ActionBar;

/** Theme colour keys; ThemeHelper.getColor gives their colours. */
public final class ThemeKeys {
    public static final int windowTextPrimary = 0, windowTextSecondary = 1, windowIcon = 2, switchTrack = 3,
            switchTrackChecked = 4, windowBackground = 5, dialogTitle = 6, dialogSubtitle = 7, backgroundKey = 8;
}
