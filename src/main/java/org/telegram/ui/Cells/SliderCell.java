package org.telegram.ui.Cells;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import org.telegram.messenger.BooleanCallback;

/** A settings row with a titled slider; listener gets each new value. */
public final class SliderCell extends FrameLayout {
    public CharSequence title;
    public SliderConfig config;
    public int value;
    /** Integer.MIN_VALUE when there is no lower bound. */
    public int minValue = Integer.MIN_VALUE;
    public BooleanCallback listener;
    public final View sliderView;

    public SliderCell(Context context) {
        super(context);
        sliderView = new View(context);
        addView(sliderView);
    }

    /** The index of the last step at or below value; the value itself when there are no steps. */
    public int getStepIndex(int value) {
        if (config == null || config.steps == null) {
            return value;
        }
        int index = 0;
        while (index + 1 < config.steps.length && config.steps[index + 1] <= value) {
            index++;
        }
        return index;
    }

    /** Shows value on the slider. */
    public void updateValue(int value, boolean animated) {
        sliderView.setContentDescription(config != null && config.formatter != null ? (CharSequence) config.formatter.format(0, value) : String.valueOf(value));
    }
}
