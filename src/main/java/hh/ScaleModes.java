package hh;

import android.util.TypedValue;

/** Scale modes of the toggle icon. */
public final class ScaleModes {

    /** The TypedValue unit of a scale mode: 1 follows the font scale (sp), any other mode is dp. */
    public static int unitOf(int scaleMode) {
        return scaleMode == 1 ? TypedValue.COMPLEX_UNIT_SP : TypedValue.COMPLEX_UNIT_DIP;
    }
}
