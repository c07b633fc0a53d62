package app.ui;

/**
 * The session's binder side, which replies to controllers.
 */
public final class SessionStub {

    /** Hands the result for request seq to the session's record of replies. */
    public static void sendResult(MediaSessionImpl session, ControllerInfo controller, int seq, SessionResult result) {
        session.sentResults.put(seq, result);
    }

    public final streams.ControllerRegistry registry = new streams.ControllerRegistry();
    public java.lang.ref.WeakReference<MediaSessionImpl> sessionImpl;
    public final TrackGroupState trackGroupState = new TrackGroupState();
    public PlayerSurface playerSurface;
}
