package org.telegram.ui;

import android.graphics.Canvas;

/** Something that paints itself on a canvas. */
public interface CanvasDrawable {
    void draw(Canvas canvas);
}
