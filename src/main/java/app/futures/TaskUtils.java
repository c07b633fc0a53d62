package app.futures;

import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

/**
 * Futures helpers.
 */
public final class TaskUtils {
    public static ListenableFuture<Object> immediateFuture(Object value) {
        return Futures.immediateFuture(value);
    }
}
