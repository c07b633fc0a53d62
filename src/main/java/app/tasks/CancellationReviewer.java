package app.tasks;

import android.os.CancellationSignal;

/**
 * Tells whether a request was cancelled.
 */
public final class CancellationReviewer {
    public static boolean isCancelled(CancellationSignal signal) {
        return signal != null && signal.isCanceled();
    }
}
