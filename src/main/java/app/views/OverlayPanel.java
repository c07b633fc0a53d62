package app.views;

/**
 * An overlay that can be shown.
 */
public final class OverlayPanel {
    public boolean shown;

    public void show() {
        shown = true;
    }
}
