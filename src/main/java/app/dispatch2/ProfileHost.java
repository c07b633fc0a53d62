package app.dispatch2;

/**
 * A profile page over its parent's overlay.
 */
public final class ProfileHost {

    public final OverlayOwner parent;
    public boolean closed;

    public ProfileHost(OverlayOwner parent) {
        this.parent = parent;
    }

    public void close(boolean animated) {
        closed = true;
    }
}
