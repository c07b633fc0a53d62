package nd;

/** Playback progress callbacks and state. */
public interface a_2 {
    void onStart();

    void onPrepare();

    void onProgressChanged(float progress);

    void onTimeChanged(long time);

    void onCancel();

    long getDuration();

    long getBufferedTime();

    boolean isPlaying();
}
