package checks;

import android.app.Activity;

public final class ActivityChecks {

    /** The activity is neither finishing nor destroyed. */
    public static boolean isActive(Activity activity) {
        return !activity.isFinishing() && !activity.isDestroyed();
    }
}
