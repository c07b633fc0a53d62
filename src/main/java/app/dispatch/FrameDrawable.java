package app.dispatch;

import android.graphics.drawable.ColorDrawable;

/**
 * A drawable that shows animation frames; the app asks it to redraw.
 */
public final class FrameDrawable extends ColorDrawable {
}
