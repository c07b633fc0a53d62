package org.telegram.messenger;

import android.graphics.PointF;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/** The photo-filter settings the user picked, in slider units. */
public final class FilterState {
    public final Curves curves = new Curves();
    public float blurAngle, blurExcludeBlurSize, blurExcludeSize;
    public PointF blurExcludePoint = new PointF(0.5f, 0.5f);
    public int blurType, contrast, enhance, exposure, fade, grain, highlights, saturation, shadows, sharpen, softenSkin,
            tintHighlights, tintShadows, vignette, warmth;

    /** The luminance curve: five control points from black to white, as 0..100. */
    public static final class Curves {
        public final float[] points = {0, 25, 50, 75, 100};
        public ByteBuffer dataBuffer;

        public boolean isDefault() {
            for (int i = 0; i < points.length; i++) {
                if (points[i] != i * 25) {
                    return false;
                }
            }
            return true;
        }

        /** Fills dataBuffer with 200 floats (0..1) interpolated linearly between the control points. */
        public void update() {
            dataBuffer = ByteBuffer.allocateDirect(200 * 4).order(ByteOrder.LITTLE_ENDIAN);
            for (int i = 0; i < 200; i++) {
                float x = i / 199f * 4;
                int seg = Math.min((int) x, 3);
                float value = points[seg] + (points[seg + 1] - points[seg]) * (x - seg);
                dataBuffer.putFloat(value / 100f);
            }
            dataBuffer.position(0);
        }
    }
}
