package app.viewer;

/**
 * Drives the viewer's current page.
 */
public final class ViewerController {

    public ViewerPage page;
}
