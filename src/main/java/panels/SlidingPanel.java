package panels;

import android.view.View;

/** A panel that slides in and out over the screen. */
public final class SlidingPanel {
    public View panelView;

    public SlidingPanel(View panelView) {
        this.panelView = panelView;
    }
}
