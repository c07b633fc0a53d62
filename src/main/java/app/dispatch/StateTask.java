package app.dispatch;

/**
 * Work that can be paused and resumed.
 */
public interface StateTask {
    void resume();
}
