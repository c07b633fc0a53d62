package app.ui;

/**
 * A controller's request to a session.
 */
public final class SessionRequest {
}
