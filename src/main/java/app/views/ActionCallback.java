package app.views;

/**
 * An action run later.
 */
public interface ActionCallback {
    void run();
}
