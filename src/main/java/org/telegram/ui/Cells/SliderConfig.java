package org.telegram.ui.Cells;

import org.telegram.messenger.ValueFormatter;

/** A slider's range: min..max, or the values in steps with stepDivisions stops between each two. */
public final class SliderConfig {
    public int min;
    public int max;
    public int[] steps;
    public int stepDivisions = 1;
    public ValueFormatter formatter;

    public int getMin() {
        return steps != null ? steps[0] : min;
    }

    public int getMax() {
        return steps != null ? steps[steps.length - 1] : max;
    }
}
