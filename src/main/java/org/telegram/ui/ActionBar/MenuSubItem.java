package org.telegram.ui.ActionBar;

import android.content.Context;
import android.widget.TextView;

/** A row of a popup menu: its text, in textColor, with an icon tinted iconColor. */
public final class MenuSubItem extends TextView {
    public int iconColor;

    public MenuSubItem(Context context) {
        super(context);
    }

    public void setColors(int textColor, int iconColor) {
        setTextColor(textColor);
        this.iconColor = iconColor;
    }
}
