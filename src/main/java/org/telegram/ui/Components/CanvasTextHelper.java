/*
 * Draws a StaticLayout at the canvas's current origin and does nothing for a null layout.
 */
package org.telegram.ui.Components;

import android.graphics.Canvas;
import android.text.StaticLayout;

public final class CanvasTextHelper {

    public static void drawText(Canvas canvas, StaticLayout layout) {
        if (layout != null) {
            layout.draw(canvas);
        }
    }
}
