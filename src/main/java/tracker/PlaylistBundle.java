package tracker;

import android.net.Uri;

import org.telegram.messenger.Utilities;

import app.media.TaskRunnable;

/**
 * One tracked playlist and the task that loads it.
 */
public final class PlaylistBundle {

    public final PlaylistLoadTask loadTask = new PlaylistLoadTask();

    /** Schedules a load of uri on the global queue (task 8), unless one is pending and force is not set. */
    public static void refresh(PlaylistBundle bundle, Uri uri, boolean force) {
        if (bundle.loadTask.scheduled && !force) {
            return;
        }
        bundle.loadTask.scheduled = true;
        Utilities.globalQueue.postRunnable(new TaskRunnable(8, bundle.loadTask, uri));
    }
}
