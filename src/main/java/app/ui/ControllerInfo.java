package app.ui;

/**
 * A controller connected to a session.
 */
public final class ControllerInfo {
}
