/*
 * A runnable that reports an audio sink underrun to the listener kept in a multi-role holder's
 * secondary slot. It passes the buffer size in bytes, the buffer length in ms and the elapsed ms.
 */
package playback;

import app.holder.MultiRoleHolder;
import audio.SinkListener;

public final class PlaybackEventTask implements Runnable {
    public final MultiRoleHolder holder;
    public final int bufferSize;
    public final long bufferSizeMs, elapsedMs;
    public final int kind;

    public PlaybackEventTask(MultiRoleHolder holder, int bufferSize, long bufferSizeMs, long elapsedMs, int kind) {
        this.holder = holder;
        this.bufferSize = bufferSize;
        this.bufferSizeMs = bufferSizeMs;
        this.elapsedMs = elapsedMs;
        this.kind = kind;
    }

    /**
     * Casts holder.secondary to SinkListener; a secondary of any other type throws
     * ClassCastException when the task runs.
     */
    @Override
    public void run() {
        ((SinkListener) holder.secondary).onUnderrun(bufferSize, bufferSizeMs, elapsedMs);
    }
}
