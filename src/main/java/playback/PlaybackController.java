package playback;

/** The play/pause state a player view shows. */
public final class PlaybackController {
    public boolean playing;

    public void setPlaying(boolean playing) {
        this.playing = playing;
    }
}
