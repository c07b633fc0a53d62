/*
 * Playback callbacks for start, prepare, progress, time and cancel, plus duration, buffered-time
 * and playing queries.
 */
package nd;

/** Playback progress callbacks and state. */
public interface PlaybackListener {
    void onStart();

    void onPrepare();

    void onProgressChanged(float progress);

    void onTimeChanged(long time);

    void onCancel();

    long getDuration();

    long getBufferedTime();

    boolean isPlaying();
}
