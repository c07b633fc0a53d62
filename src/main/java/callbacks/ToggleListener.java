package callbacks;

import android.graphics.Canvas;
import android.graphics.RectF;

/** Hears from a toggle icon: shown or hidden, and how to draw it. */
public interface ToggleListener {
    void onVisibilityChanged(boolean visible);

    float getScale();

    int getDisplayMode();

    void drawOverlay(Canvas canvas, RectF rect, float f, float f2, float f3, int i, boolean z);

    void onFocusChanged(boolean focused);
}
