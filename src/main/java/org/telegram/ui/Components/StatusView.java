package org.telegram.ui.Components;

import android.content.Context;
import android.view.View;

/** Shows a web media item's status. */
public final class StatusView extends View {

    public StatusView(Context context) {
        super(context);
    }

    /** Redraws the status. */
    public void update(boolean animated) {
        invalidate();
    }
}
