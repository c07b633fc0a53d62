package org.telegram.messenger;

import android.widget.TextView;

public final class TextStyler {
    /** Sets the size, the line count and the text direction. */
    public static void applyTextStyle(TextView view, int unit, float size, int lines, int direction) {
        view.setTextSize(unit, size);
        view.setLines(lines);
        view.setTextDirection(direction);
    }

    public static void setTextSize(TextView view, int unit, float size) {
        view.setTextSize(unit, size);
    }
}
