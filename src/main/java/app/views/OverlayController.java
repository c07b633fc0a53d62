package app.views;

/**
 * Owns the overlay on screen.
 */
public final class OverlayController {
    public boolean shown = true;

    public void hide() {
        shown = false;
    }
}
