/*
 * Creates LinearLayout, FrameLayout and plain ViewGroup params, routing every width and height
 * through size() and converting margins from dp to pixels with AndroidUtilities.dp.
 */
package layout;

import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import org.telegram.messenger.AndroidUtilities;

/** Layout params from sizes in dp (-1 match parent, -2 wrap content) and margins in dp. */
public final class LayoutBuilder {

    /**
     * Negative sizes are MATCH_PARENT (-1) or WRAP_CONTENT (-2) and pass through unscaled;
     * positive ones become pixels, e.g. 48 becomes dp(48).
     */
    private static int size(float value) {
        return value < 0 ? (int) value : AndroidUtilities.dp(value);
    }

    /** LinearLayout params, so a LinearLayout parent keeps the gravity. */
    public static LinearLayout.LayoutParams frame(int width, int height, int gravity, int left, int top, int right, int bottom) {
        // linear takes margins before width and height, the reverse of frame's own argument order.
        LinearLayout.LayoutParams params = linear(left, top, right, bottom, width, height);
        params.gravity = gravity;
        return params;
    }

    public static LinearLayout.LayoutParams linear(float left, float top, float right, float bottom, int width, int height) {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size(width), size(height));
        params.setMargins(AndroidUtilities.dp(left), AndroidUtilities.dp(top), AndroidUtilities.dp(right), AndroidUtilities.dp(bottom));
        return params;
    }

    public static ViewGroup.LayoutParams sized(int width, int height) {
        return new ViewGroup.LayoutParams(size(width), size(height));
    }

    /** Centred horizontally in a FrameLayout. */
    public static FrameLayout.LayoutParams centered(float width, int height) {
        // The float width is cast only after the sign test, so -1f still yields MATCH_PARENT.
        return new FrameLayout.LayoutParams(size(width), size(height), Gravity.CENTER_HORIZONTAL);
    }

    public static LinearLayout.LayoutParams weighted(float weight, int width, int height, int left, int top, int right) {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size(width), size(height), weight);
        // Bottom margin is always 0 here; only left, top and right come from the arguments.
        params.setMargins(AndroidUtilities.dp(left), AndroidUtilities.dp(top), AndroidUtilities.dp(right), 0);
        return params;
    }
}
