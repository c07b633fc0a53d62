package m;

import android.view.View;

/**
 * View helpers.
 */
public final class t3_2 {

    /** Whether the view lays out right to left. */
    public static boolean a(View view) {
        return view.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
    }
}
