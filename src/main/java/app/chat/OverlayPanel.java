package app.chat;

/**
 * A panel over a chat; its state says how far it is open.
 */
public final class OverlayPanel {

    public int state;
    public boolean animated;

    public void setState(int state, boolean animated) {
        this.state = state;
        this.animated = animated;
    }
}
