package gestures;

import android.view.View;

/**
 * Scroll gestures on views.
 */
public interface GestureListener {
    void onScroll(View view, float x, float y);

    boolean canHandleView(View view);
}
