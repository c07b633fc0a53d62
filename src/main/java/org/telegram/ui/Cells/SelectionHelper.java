package org.telegram.ui.Cells;

import android.view.View;

/** A text selection: the view it is in and its range. */
public class SelectionHelper {
    public View selectedView;
    public int start;
    public int end;

    public boolean isSelectionActive() {
        return selectedView != null;
    }
}
