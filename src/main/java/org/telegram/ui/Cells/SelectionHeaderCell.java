package org.telegram.ui.Cells;

import android.content.Context;
import android.view.View;

/**
 * The header row of a selection list.
 */
public final class SelectionHeaderCell extends View {

    public SelectionHeaderCell(Context context) {
        super(context);
    }
}
