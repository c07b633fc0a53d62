package org.telegram.messenger;

import android.content.Context;
import android.widget.TextView;

public final class TextViews {
    public static TextView create(Context context, int unit, float size) {
        TextView view = new TextView(context);
        view.setTextSize(unit, size);
        return view;
    }
}
