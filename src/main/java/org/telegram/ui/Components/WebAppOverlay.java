package org.telegram.ui.Components;

import android.content.Context;
import android.widget.FrameLayout;

/** An overlay over a web app. */
public class WebAppOverlay extends FrameLayout {

    public WebAppOverlay(Context context) {
        super(context);
    }

    /** Hides the overlay. */
    public void hide(boolean animated) {
        setVisibility(GONE);
    }
}
