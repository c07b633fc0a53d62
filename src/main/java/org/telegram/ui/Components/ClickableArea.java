package org.telegram.ui.Components;

import android.graphics.RectF;
import android.view.View;

/** A clickable rectangle drawn by pressState; clickAction runs on a tap. */
public final class ClickableArea {
    public final RectF bounds;
    public final View pressState;
    public Runnable clickAction;

    public ClickableArea(RectF bounds, View pressState, Runnable clickAction) {
        this.bounds = bounds;
        this.pressState = pressState;
        this.clickAction = clickAction;
    }
}
