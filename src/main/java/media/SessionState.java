package media;

/**
 * The audio session id as the playback thread applied it and as last set.
 */
public final class SessionState {

    public Object playbackHandler;
    public Object releaseHandler;
    public Object applied = 0;
    public Object pending = 0;
}
