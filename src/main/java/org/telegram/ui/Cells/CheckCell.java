package org.telegram.ui.Cells;

import android.content.Context;
import android.widget.CheckBox;

/** A row with a check box. */
public class CheckCell extends CheckBox {
    public CheckCell(Context context) {
        super(context);
    }
}
