package androidx.activity;

import java.util.ArrayList;

/**
 * Stand-in for androidx.activity's fully-drawn reporter: a(reporter) reports
 * once, when no part still holds the report back, and runs the callbacks waiting for it.
 */
public final class i_2 {

    public int reporterCount;
    public boolean reportedFullyDrawn;
    public final ArrayList<Runnable> onReportCallbacks = new ArrayList<>();

    public static void a(i_2 reporter) {
        synchronized (reporter) {
            if (reporter.reporterCount != 0 || reporter.reportedFullyDrawn) {
                return;
            }
            reporter.reportedFullyDrawn = true;
        }
        for (Runnable callback : reporter.onReportCallbacks) {
            callback.run();
        }
        reporter.onReportCallbacks.clear();
    }
}
