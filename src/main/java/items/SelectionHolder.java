package items;

import android.view.View;

import org.telegram.ui.Cells.CellWithDelegate;

/**
 * The selected cell of a list and the view that takes input for it.
 */
public final class SelectionHolder {

    public CellWithDelegate cell;
    public View view;
}
