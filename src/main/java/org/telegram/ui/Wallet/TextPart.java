package org.telegram.ui.Wallet;

import android.graphics.Canvas;
import android.graphics.Paint;

/** Draws one part of an animated amount. */
public class TextPart {

    public void draw(Canvas canvas, Paint paint, String text, float x, int y) {
        canvas.drawText(text, x, y, paint);
    }
}
