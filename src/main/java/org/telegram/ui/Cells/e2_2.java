package org.telegram.ui.Cells;

/** A slider row showing one value. */
public final class e2_2 {
    public float value;

    public void c(float v, boolean animated) {
        value = v;
    }
}
