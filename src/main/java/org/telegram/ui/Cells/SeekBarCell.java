package org.telegram.ui.Cells;

import android.content.Context;
import android.widget.SeekBar;

/** A slider row showing one value (0..1) as its bar. */
public final class SeekBarCell extends SeekBar {
    public float value;

    public SeekBarCell(Context context) {
        super(context);
        setMax(100);
    }

    public void setValue(float v, boolean animated) {
        value = v;
        setProgress(Math.round(v * 100));
    }
}
