package app.dispatch;

import android.graphics.drawable.ColorDrawable;

/**
 * A loading placeholder drawable; the app asks it to redraw.
 */
public final class ShimmerDrawable extends ColorDrawable {
}
