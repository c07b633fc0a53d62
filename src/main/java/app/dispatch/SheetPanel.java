package app.dispatch;

import android.view.View;

/**
 * A panel that opens its sheet over a content view, with an optional fading overlay.
 */
public final class SheetPanel {

    public View o0;
    public SlidingSheet x;
    public View f;
    /** Stored content offset, or Float.MAX_VALUE for none. */
    public float I0 = Float.MAX_VALUE;
    public final PanelHeader E = new PanelHeader();
    /** Open by sliding to the action bar rather than with a spring. */
    public boolean H0;
    public boolean f0;
    public boolean expanded;

    public boolean r() {
        return expanded;
    }
}
