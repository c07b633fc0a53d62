package common;

import com.google.android.gms.tasks.Task;

import java.util.concurrent.CancellationException;

/** Holder handed along the installation chain. */
public final class PreferenceStringSaver {
    /** The failure a finished, unsuccessful task carries; a cancelled task has none of its own. */
    public static Exception exceptionOf(Task task) {
        return task.isCanceled() ? new CancellationException("Task was cancelled") : task.getException();
    }

    /** A queue of strings (values, also the lock) saved to prefs under key, each followed by separator. */
    public Object values;
    public Object prefs;
    public Object key;
    public Object separator;

    /** The installation chain's app (core.AppInfo), API client and installations client. */
    public Object app;
    public Object api;
    public Object installations;
}
