package app.dispatch;

/**
 * An action run later.
 */
public interface ActionTask {
    void perform();
}
