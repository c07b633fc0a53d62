/*
 * Builds FrameLayout and LinearLayout params from dp values. Negative sizes pass through raw, so
 * MATCH_PARENT (-1) and WRAP_CONTENT (-2) keep their meaning.
 */
package common;

import android.widget.FrameLayout;
import android.widget.LinearLayout;
import org.telegram.messenger.AndroidUtilities;

public final class LayoutFactory {
    /**
     * A negative value is cast straight to int, so -1f gives -1. Any other value is scaled, so a
     * width of 48 becomes dp(48) pixels. Margins skip this check and are always scaled.
     */
    private static int size(float value) {
        return value < 0 ? (int) value : AndroidUtilities.dp(value);
    }

    /** Frame layout params; -1 and -2 are match/wrap, other sizes and the margins are dp. */
    public static FrameLayout.LayoutParams frame(int width, float height, int gravity, float left, float top, float right, float bottom) {
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(size(width), size(height), gravity);
        params.setMargins(AndroidUtilities.dp(left), AndroidUtilities.dp(top), AndroidUtilities.dp(right), AndroidUtilities.dp(bottom));
        return params;
    }

    public static LinearLayout.LayoutParams linear(int width, int height, int gravity, int left, int top, int right, int bottom) {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size(width), size(height));
        // This LayoutParams constructor takes no gravity, so gravity is set as a field.
        params.gravity = gravity;
        params.setMargins(AndroidUtilities.dp(left), AndroidUtilities.dp(top), AndroidUtilities.dp(right), AndroidUtilities.dp(bottom));
        return params;
    }
}
