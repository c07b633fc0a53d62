package app.ui;

/**
 * A legacy-session command run for a controller.
 */
public interface LegacySessionTask {
    void run(ControllerInfo controller);
}
