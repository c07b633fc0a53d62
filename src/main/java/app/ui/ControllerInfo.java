package app.ui;

/**
 * A controller connected to a session; results go back to it through its callback.
 */
public final class ControllerInfo {

    /** The controller's side of the connection, which gets each request's result. */
    public interface ControllerCb {
        void onSessionResult(int seq, SessionResult result);
    }

    public ControllerCb controllerCb;
}
