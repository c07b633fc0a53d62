package org.telegram.ui.ActionBar;

import android.content.Context;
import android.widget.TextView;

/** One row of a popup menu. */
public class MenuSubItem extends TextView {
    public int iconRes;

    public MenuSubItem(Context context) { super(context); }
}
