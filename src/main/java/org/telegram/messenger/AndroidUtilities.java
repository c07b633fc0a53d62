package org.telegram.messenger;

import android.content.res.Resources;
import android.os.Handler;
import android.os.Looper;

/**
 * Posting to the UI thread, and the screen's metrics.
 */
public final class AndroidUtilities {

    private static final Handler uiHandler = new Handler(Looper.getMainLooper());

    public static void runOnUIThread(Runnable runnable) {
        runOnUIThreadDelayed(runnable, 0);
    }

    public static void runOnUIThreadDelayed(Runnable runnable, long delay) {
        if (delay == 0 && Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            uiHandler.postDelayed(runnable, delay);
        }
    }

    public static void cancelRunOnUIThread(Runnable runnable) {
        uiHandler.removeCallbacks(runnable);
    }

    /** Screen density (pixels per dp) from the display metrics. */
    public static float density = Resources.getSystem().getDisplayMetrics().density;

    /** dp to whole pixels, rounded to the nearest. */
    public static int L(float value) {
        return Math.round(density * value);
    }

    /** The side in pixels that a downloaded photo is picked for. */
    public static int getPhotoSize(boolean highQuality) {
        return highQuality ? 2560 : 1280;
    }
}
