package org.telegram.ui;

import android.content.Context;
import android.widget.FrameLayout;

/** Lays its child out at an aspect ratio. */
public class i4_2 extends FrameLayout {
    public float ratio;
    public int rotation;

    public i4_2(Context context) {
        super(context);
    }

    public void a(float ratio, int rotation) {
        this.ratio = ratio;
        this.rotation = rotation;
        requestLayout();
    }
}
