/*
 * Resolves ThemeKeys indices to fixed colours and applies them as a TextView's text colour or as
 * an ImageView's tint with the given blend mode.
 */
package org.telegram.ui.ActionBar;

import android.graphics.PorterDuff;
import android.widget.ImageView;
import android.widget.TextView;

public final class ThemeHelper {
    /**
     * Ordered to match ThemeKeys; a key outside 0..8 throws.
     */
    private static final int[] colors = {0xff222222, 0xff8a8a8a, 0xff737373, 0xffbdbdbd, 0xff4fa6e9, 0xffffffff, 0xff222222,
            0xff8a8a8a, 0xfff0f0f0};

    public static int getColor(int key) { return colors[key]; }

    public static void applyTextColor(TextView view, int key, ActionBarFragment theme) {
        view.setTextColor(getColor(key));
    }

    public static void applyColorFilter(ImageView view, int key, ActionBarFragment theme, PorterDuff.Mode mode) {
        view.setColorFilter(getColor(key), mode);
    }
}
