/*
 * Wraps one Handler so callers can queue Runnables onto its looper's thread.
 */
package media;

import android.os.Handler;

/**
 * A handler on one player thread.
 */
public final class HandlerHolder {

    public final Handler looperHandler;

    public HandlerHolder(Handler looperHandler) {
        this.looperHandler = looperHandler;
    }

    public void post(Runnable runnable) {
        looperHandler.post(runnable);
    }
}
