package tasks;

import app.ui.MultiCallback;
import concurrent.PendingResult;

public final class TaskUtils {

    /** A result holding callback.apply of the given result's value. */
    public static PendingResult transform(PendingResult result, MultiCallback callback) {
        return new PendingResult(callback.apply(result.value));
    }
}
