package player;

/** How the preview plays: once, or in a loop. */
public enum PlaybackMode {
    ONCE,
    LOOP;

    public static final PlaybackMode[] modes = values();
}
