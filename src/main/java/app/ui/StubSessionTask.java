package app.ui;

/**
 * A task a session runs for a controller; returns its result or future.
 */
public interface StubSessionTask {
    Object resolve(MediaSessionImpl session, ControllerInfo controller, int seq);
}
