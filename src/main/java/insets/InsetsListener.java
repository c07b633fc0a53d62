package insets;

import android.view.View;

/** Gets a view's window insets and returns what is left of them. */
public interface InsetsListener {
    WindowInsetsData onApplyWindowInsets(View view, WindowInsetsData insets);
}
