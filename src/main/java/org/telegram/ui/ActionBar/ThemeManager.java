package org.telegram.ui.ActionBar;

import org.telegram.messenger.NotificationCenter;

import java.util.ArrayList;

/**
 * The app's themes, and applying the current one again after one of them changed.
 */
public final class ThemeManager {

    public static final ArrayList<Theme> themes = new ArrayList<>();

    /** Tells the screens to take the current theme again (night mode, animated). */
    public static void applyCurrent(boolean nightMode, boolean animated) {
        NotificationCenter.getGlobalInstance().postNotificationName(NotificationCenter.didApplyTheme, nightMode, animated);
    }
}
