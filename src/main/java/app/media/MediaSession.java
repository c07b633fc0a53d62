package app.media;

import android.os.HandlerThread;

/**
 * The worker thread of a media session: start() sets it going, release() ends it. A session
 * starts once; a second start throws.
 */
public final class MediaSession {

    public final HandlerThread thread = new HandlerThread("MediaSession");
    public volatile boolean started;
    public volatile RuntimeException startError;

    public void start() {
        thread.start();
    }

    public void release() {
        thread.quitSafely();
    }
}
