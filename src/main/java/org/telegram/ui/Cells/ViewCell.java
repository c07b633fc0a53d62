package org.telegram.ui.Cells;

import android.view.View;

/**
 * A cell around an input view.
 */
public final class ViewCell {

    public final View view;

    public ViewCell(View view) {
        this.view = view;
    }
}
