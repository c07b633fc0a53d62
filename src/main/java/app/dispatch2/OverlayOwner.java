package app.dispatch2;

/**
 * A screen part that owns an overlay.
 */
public final class OverlayOwner {

    public final Overlay overlay;

    public OverlayOwner(Overlay overlay) {
        this.overlay = overlay;
    }
}
