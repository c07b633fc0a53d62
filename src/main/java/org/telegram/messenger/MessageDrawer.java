package org.telegram.messenger;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.text.StaticLayout;
import android.view.View;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Draws the decoration under a message text: a rounded highlight behind each line.
 */
public final class MessageDrawer {

    /**
     * Fills the lines of layout with color (skipped when its alpha is 0). The path is built once
     * and kept in pathRef for later frames of the same layout.
     */
    public static void drawMessage(View view, boolean invert, int color, int offsetX, AtomicReference pathRef, int offsetY, StaticLayout layout, ArrayList emojis, Canvas canvas, boolean animated) {
        if ((color >>> 24) == 0 || layout == null) {
            return;
        }
        Path path = (Path) pathRef.get();
        if (path == null) {
            path = new Path();
            float r = AndroidUtilities.dp(4);
            for (int line = 0; line < layout.getLineCount(); line++) {
                path.addRoundRect(new RectF(layout.getLineLeft(line) + offsetX, layout.getLineTop(line) + offsetY, layout.getLineRight(line) + offsetX, layout.getLineBottom(line) + offsetY), r, r, Path.Direction.CW);
            }
            pathRef.set(path);
        }
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(color);
        canvas.drawPath(path, paint);
    }
}
