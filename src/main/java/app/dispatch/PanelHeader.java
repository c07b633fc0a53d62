package app.dispatch;

/**
 * The shown state of a panel's header.
 */
public final class PanelHeader {

    public boolean shown;
    public boolean animated;

    public void setShown(boolean show, boolean animated) {
        this.shown = show;
        this.animated = animated;
    }
}
