package org.telegram.ui.Cells;

import android.content.Context;
import android.widget.TextView;

/** A list row of explaining text. */
public final class InfoTextCell extends TextView {
    public InfoTextCell(Context context) {
        super(context);
    }
}
