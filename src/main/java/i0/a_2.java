package i0;

import android.content.res.Resources;
import android.util.TypedValue;

/** Dimension sums. */
public final class a_2 {

    /** value in the given TypedValue unit, in pixels, plus add. */
    public static float h(float value, int unit, int add) {
        return TypedValue.applyDimension(unit, value, Resources.getSystem().getDisplayMetrics()) + add;
    }
}
