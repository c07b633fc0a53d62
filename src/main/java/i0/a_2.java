package i0;

import android.content.res.Resources;
import android.util.TypedValue;

/** Dimension sums, and the eight QR data masks. */
public final class a_2 {

    /** value in the given TypedValue unit, in pixels, plus add. */
    public static float toPixels(float value, int unit, int add) {
        return TypedValue.applyDimension(unit, value, Resources.getSystem().getDisplayMetrics()) + add;
    }

    /** Whether mask id (1..8, pattern 000..111) flips the module at row, col. */
    public static boolean isMasked(int mask, int row, int col) {
        int product = row * col;
        switch (mask) {
            case 1:
                return ((row + col) & 1) == 0;
            case 2:
                return (row & 1) == 0;
            case 3:
                return col % 3 == 0;
            case 4:
                return (row + col) % 3 == 0;
            case 5:
                return ((row / 2 + col / 3) & 1) == 0;
            case 6:
                return (product & 1) + product % 3 == 0;
            case 7:
                return (((product & 1) + product % 3) & 1) == 0;
            case 8:
                return ((((row + col) & 1) + product % 3) & 1) == 0;
            default:
                throw new IllegalArgumentException(String.valueOf(mask));
        }
    }
}
