package app.viewer;

/**
 * A viewer task that can be paused; resume lets it go on.
 */
public final class ViewerTask {

    public boolean paused;

    public static void resume(ViewerTask task) {
        task.paused = false;
    }
}
