package preview;

import android.graphics.Canvas;

/**
 * Draws content onto a canvas.
 */
public interface DrawDelegate {
    void drawContent(Canvas canvas, int alpha);
}
