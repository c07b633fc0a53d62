package app.views;

import android.widget.TextView;

/**
 * The editor of one table cell.
 */
public final class TableCellView {
    public TableCells.Cell cell;
    public TextView textView;
}
