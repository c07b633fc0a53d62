package org.telegram.messenger;

/**
 * Settings shared by all accounts.
 */
public final class SharedConfig {

    /** The push token the push service gave, or null. */
    public static volatile String pushToken;

    /** Corner radius of message bubbles, in dp. */
    public static int bubbleRadius = 17;

    /** Columns of the media grid picker. */
    public static int gridColumns = 3;

    /** Keeps the grid's column count, also in the "mainconfig" preferences. */
    public static void setGridColumns(int columns) {
        gridColumns = columns;
        AppContextProvider.applicationContext.getSharedPreferences("mainconfig", android.content.Context.MODE_PRIVATE)
                .edit().putInt("gridColumns", columns).apply();
    }
}
