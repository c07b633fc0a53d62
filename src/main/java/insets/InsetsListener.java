package insets;

import android.view.View;

/**
 * Gets a view's window insets.
 */
public interface InsetsListener {
    WindowInsetsData onApplyWindowInsets(View view, WindowInsetsData insets);
}
