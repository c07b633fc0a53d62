package a3;

import java.io.IOException;

/** Stands for media3's Loader.Callback: a load's start, end, failure and cancel. */
public interface LoadCallback {
    void onLoadDone(Loadable loadable, long elapsed, long duration);

    LoadErrorAction onLoadFailed(Loadable loadable, long elapsed, long duration, IOException error, int errorCount);

    void onLoadBegan(Loadable loadable, long elapsed, long duration, int retryCount);

    void onLoadAborted(Loadable loadable, long elapsed, long duration, boolean released);
}
