package org.telegram.ui.Components;

import android.content.Context;
import android.widget.FrameLayout;

/** An overlay over a web app. */
public class ui0 extends FrameLayout {

    public ui0(Context context) {
        super(context);
    }

    /** Hides the overlay. */
    public void d(boolean animated) {
        setVisibility(GONE);
    }
}
