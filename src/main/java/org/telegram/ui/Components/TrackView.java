package org.telegram.ui.Components;

import android.content.Context;
import android.view.View;

/** The view of the track being edited, at its current position. */
public class TrackView extends View {
    public long position;

    public TrackView(Context context) {
        super(context);
    }

    public long getPosition() {
        return position;
    }

    public void update(boolean animated) {
        invalidate();
    }
}
