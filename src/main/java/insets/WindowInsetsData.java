package insets;

import android.view.WindowInsets;

/**
 * A view's window insets.
 */
public final class WindowInsetsData {

    /** Insets that have all been used up. */
    public static final WindowInsetsData CONSUMED = new WindowInsetsData(WindowInsets.CONSUMED);

    public final WindowInsets impl;

    public WindowInsetsData(WindowInsets impl) {
        this.impl = impl;
    }
}
