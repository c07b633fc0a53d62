package org.telegram.ui.Cells;

import android.view.View;

/** The text selection of a page editor's blocks. */
public final class BlockSelectionHelper extends SelectionHelper {
    public void select(View view, int start, int end) {
        selectedView = view;
        this.start = start;
        this.end = end;
    }
}
