package org.telegram.ui.Cells;

import android.view.View;

/** The text selection of a page editor's blocks; onChange is told of each new selection. */
public final class BlockSelectionHelper extends SelectionHelper {
    public final Runnable onChange;

    public BlockSelectionHelper(Runnable onChange) {
        this.onChange = onChange;
    }

    public void select(View view, int start, int end) {
        selectedView = view;
        this.start = start;
        this.end = end;
        onChange.run();
    }
}
