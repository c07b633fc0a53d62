package org.telegram.ui.Cells;

import android.content.Context;
import android.widget.SeekBar;

/** A slider row showing one value (0..1) as its bar. */
public final class e2_2 extends SeekBar {
    public float value;

    public e2_2(Context context) {
        super(context);
        setMax(100);
    }

    public void c(float v, boolean animated) {
        value = v;
        setProgress(Math.round(v * 100));
    }
}
