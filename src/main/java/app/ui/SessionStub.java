package app.ui;

/**
 * The session's binder side, which replies to controllers.
 */
public final class SessionStub {

    /** Answers request seq to the controller that sent it; a controller with no callback gets nothing. */
    public static void sendResult(MediaSessionImpl session, ControllerInfo controller, int seq, SessionResult result) {
        if (controller.controllerCb != null) {
            controller.controllerCb.onSessionResult(seq, result);
        }
    }

    public final streams.ControllerRegistry registry = new streams.ControllerRegistry();
    public java.lang.ref.WeakReference<MediaSessionImpl> sessionImpl;
    public final TrackGroupState trackGroupState = new TrackGroupState();
    public PlayerSurface playerSurface;
}
