package org.telegram.ui;

/** The auto-night brightness slider row of ThemeActivity. */
public final class BrightnessCell {
    public final ThemeActivity.ListAdapter adapter;

    public BrightnessCell(ThemeActivity.ListAdapter adapter) {
        this.adapter = adapter;
    }
}
