package c3;

/** Stands for media3's video frame listener. */
public interface FrameListener {
    void onFrameDropped();

    void onFirstFrameRendered();

    void onFrameAvailable();

    void onVideoSizeChanged(d2.FrameSize size);
}
