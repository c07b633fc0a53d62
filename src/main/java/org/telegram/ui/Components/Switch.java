/*
 * A two-state view that stores its checked flag and four colors and redraws when checked changes.
 */
package org.telegram.ui.Components;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public final class Switch extends View {
    public boolean checked;
    public int[] colors;

    public Switch(Context context, AttributeSet attrs) { super(context, attrs); }

    public void setColors(int track, int trackChecked, int thumb, int thumbChecked) {
        // The order is track, checked track, thumb, checked thumb; each call replaces the whole
        // array.
        colors = new int[] {track, trackChecked, thumb, thumbChecked};
    }

    public void setChecked(boolean value, boolean animated) {
        // The animated flag is ignored; the change shows on the next draw.
        checked = value;
        invalidate();
    }
}
