package preview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

/**
 * A preview drawn in a colour over its bounds.
 */
public final class PreviewView extends View {

    public final RectF bounds = new RectF();
    public int color;

    public PreviewView(Context context) {
        super(context);
    }

    /** Fills the bounds with the colour at the given alpha (0-255). */
    public void drawPreview(Canvas canvas, boolean full, int alpha) {
        Paint paint = new Paint();
        paint.setColor(color);
        paint.setAlpha(alpha);
        canvas.drawRect(bounds, paint);
    }
}
