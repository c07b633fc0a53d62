package app.viewer;

/**
 * A page of the viewer.
 */
public interface ViewerPage {
    void refresh();
}
