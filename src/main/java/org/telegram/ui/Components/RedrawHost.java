package org.telegram.ui.Components;

import android.view.View;

/** Holds the view to redraw. */
public final class RedrawHost {
    public final View view;

    public RedrawHost(View view) {
        this.view = view;
    }
}
