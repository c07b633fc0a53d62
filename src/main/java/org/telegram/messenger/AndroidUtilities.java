package org.telegram.messenger;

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

    /** The screen's density (pixels per dp). */
    public static float density = android.content.res.Resources.getSystem().getDisplayMetrics().density;
}
