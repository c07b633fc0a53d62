/*
 * Keeps a paint whose clamped linear gradient runs from the top-left to the bottom-right corner of
 * the most recently set bounds.
 */
package gradient;

import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

public final class GradientPainter {
    public final Paint paint = new Paint();
    public final RectF bounds = new RectF();

    /** Places the gradient over the rectangle (left, top)-(right, bottom). */
    public void setBounds(int left, float top, int unused, int right, float unusedY, int bottom) {
        bounds.set(left, top, right, bottom);
        paint.setShader(new LinearGradient(left, top, right, bottom, 0xff6b93ff, 0xffee686f, Shader.TileMode.CLAMP));
    }
}
