package app.dispatch2;

/**
 * A media screen with an overlay.
 */
public final class MediaHost {

    public final OverlayOwner screen;
    public boolean finished;

    public MediaHost(OverlayOwner screen) {
        this.screen = screen;
    }

    public void finish(boolean animated) {
        finished = true;
    }
}
