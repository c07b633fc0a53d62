package org.telegram.ui.Components;

import android.content.Context;
import android.view.View;

/** The track being edited: d() its position; c redraws it. */
public class sw0 extends View {
    public long position;

    public sw0(Context context) {
        super(context);
    }

    public long d() {
        return position;
    }

    public void c(boolean animated) {
        invalidate();
    }
}
