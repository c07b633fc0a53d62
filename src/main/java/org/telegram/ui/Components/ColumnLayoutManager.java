package org.telegram.ui.Components;

/**
 * The grid layout of a column list: how many columns, and which item sits at the top at which
 * offset.
 */
public final class ColumnLayoutManager {
    public int columns;
    public int scrollPosition = -1;
    public int scrollOffset;

    public ColumnLayoutManager(int columns) {
        this.columns = columns;
    }

    public void setColumns(int columns) {
        this.columns = columns;
    }

    public void scrollToItem(int position, int offset) {
        scrollPosition = position;
        scrollOffset = offset;
    }
}
