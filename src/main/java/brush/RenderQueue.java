/*
 * Posts and cancels runnables on a main-thread handler, and holds the one pending RenderTask and
 * the count of frames rendered.
 */
package brush;

import android.os.Handler;
import android.os.Looper;

/** The paint render queue. */
public final class RenderQueue {
    public RenderTask pendingTask;
    public int framesRendered;
    /**
     * Built on the main looper, so posted work runs on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    public void cancelRunnable(Runnable runnable) { handler.removeCallbacks(runnable); }

    public void postRunnable(Runnable runnable, long delay) { handler.postDelayed(runnable, delay); }
}
