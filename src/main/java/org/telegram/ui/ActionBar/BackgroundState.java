package org.telegram.ui.ActionBar;

/** Which theme colour a view's background follows. */
public final class BackgroundState {
    public final int colorKey;

    public BackgroundState(int colorKey) {
        this.colorKey = colorKey;
    }
}
