package org.telegram.ui.ActionBar;

/** Theme settings: the menu colour key and the automatic night theme by screen brightness. */
public final class ThemeConfig {
    public static int menuColorKey;
    /** At or below this brightness (0..1) the night theme is on. */
    public static float autoNightBrightness = 0.25f;
    /** The screen's current brightness, 0..1. */
    public static float lightLevel = 1f;
    public static boolean nightThemeActive;

    /** Reads the saved brightness threshold back; the app does this when it starts. */
    public static void loadConfig() {
        autoNightBrightness = org.telegram.messenger.AppContextProvider.applicationContext.getSharedPreferences("themeconfig", android.content.Context.MODE_PRIVATE)
                .getFloat("autoNightBrightness", autoNightBrightness);
    }

    /**
     * Saves the brightness threshold, turns the night theme on or off for the current brightness
     * and applies the theme again (didApplyTheme is posted).
     */
    public static void applyAutoNightTheme(boolean animated) {
        org.telegram.messenger.AppContextProvider.applicationContext.getSharedPreferences("themeconfig", android.content.Context.MODE_PRIVATE)
                .edit().putFloat("autoNightBrightness", autoNightBrightness).apply();
        nightThemeActive = lightLevel <= autoNightBrightness;
        ThemeManager.applyCurrent(nightThemeActive, animated);
    }
}
