package editor;

/**
 * Something with a pending update to run.
 */
public interface Updatable {
    void update();
}
