package m;

import android.view.View;

/**
 * View helpers.
 */
public final class ViewHelpers {

    /** Whether the view lays out right to left. */
    public static boolean isLayoutRtl(View view) {
        return view.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
    }
}
