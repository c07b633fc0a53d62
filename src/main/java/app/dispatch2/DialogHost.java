package app.dispatch2;

/**
 * A dialog over its parent's overlay.
 */
public final class DialogHost {

    public final OverlayOwner parent;
    public boolean closed;

    public DialogHost(OverlayOwner parent) {
        this.parent = parent;
    }

    public void close(boolean animated) {
        closed = true;
    }
}
