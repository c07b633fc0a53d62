package app.viewer;

/**
 * The viewer's count of loads still running.
 */
public final class ViewerState {

    public int pendingCount;
}
