package app.dispatch;

import android.view.View;

/**
 * A panel that opens its sheet over a content view, with an optional fading overlay.
 */
public final class SheetPanel {

    public View overlay;
    public SlidingSheet sheet;
    public View f;
    /** Stored content offset, or Float.MAX_VALUE for none. */
    public float storedOffsetY = Float.MAX_VALUE;
    public final PanelHeader header = new PanelHeader();
    /** Open by sliding to the action bar rather than with a spring. */
    public boolean slideToActionBar;
    public boolean fadeInOverlay;
    public boolean expanded;

    public boolean isExpanded() {
        return expanded;
    }
}
