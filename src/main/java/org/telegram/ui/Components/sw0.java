package org.telegram.ui.Components;

/** The track being edited: d() its position; c redraws it. */
public class sw0 {
    public long position;

    public long d() {
        return position;
    }

    public void c(boolean animated) {
    }
}
