package org.telegram.messenger;

import android.content.res.Resources;

public final class AndroidUtilities {

    /** Screen density (pixels per dp) from the display metrics. */
    public static float density = Resources.getSystem().getDisplayMetrics().density;

    /** dp to whole pixels, rounded to the nearest. */
    public static int L(float value) {
        return Math.round(density * value);
    }
}
