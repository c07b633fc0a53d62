package playback;

/** A view that shows a playback controller. */
public final class PlaybackHost {
    public Object controller;

    public PlaybackHost(Object controller) {
        this.controller = controller;
    }
}
