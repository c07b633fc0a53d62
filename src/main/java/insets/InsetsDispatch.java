package insets;

import android.view.View;

/**
 * Hands window insets down to a view.
 */
public final class InsetsDispatch {

    public static void dispatch(View view, WindowInsetsData insets) {
        view.dispatchApplyWindowInsets(insets.impl);
    }
}
