package app.dispatch2;

/**
 * A share sheet over its owner's overlay.
 */
public final class ShareHost {

    public final OverlayOwner owner;
    public boolean exited;

    public ShareHost(OverlayOwner owner) {
        this.owner = owner;
    }

    public void exit() {
        exited = true;
    }
}
