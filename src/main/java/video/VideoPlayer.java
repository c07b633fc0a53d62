package video;

/** The video player behind a surface. */
public interface VideoPlayer {
    boolean shouldResume();

    void resume();

    boolean isPlaying();

    void seekTo(long position);

    long getPosition();

    void stop();
}
