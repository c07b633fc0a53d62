/*
 * Holds a media grid's list view, adapter, overlay and column state. The constructor attaches the
 * adapter to the list, then builds a column layout manager for the starting count and an item
 * locator over the same list.
 */
package selector;

import android.view.View;

import org.telegram.ui.Components.ColumnLayoutManager;

/** A media grid whose column count changes with an animation. */
public final class GridPicker {
    public ColumnLayoutManager gridManager;
    public GridListView listView;
    public GridAdapter adapter;
    public GridSettings settings = new GridSettings();
    public ItemLocator itemLocator;
    public View overlayView;
    public boolean animating;
    public int pendingColumns;
    public int columns;
    public int scrollPosition = -1;
    public int scrollOffset;

    public GridPicker(GridListView listView, GridAdapter adapter, View overlayView, int columns) {
        this.listView = listView;
        this.adapter = adapter;
        this.overlayView = overlayView;
        this.columns = columns;
        // GridListView.refreshItems casts getAdapter() to GridAdapter, so the list must hold this
        // adapter before any refresh.
        listView.setAdapter(adapter);
        gridManager = new ColumnLayoutManager(columns);
        itemLocator = new ItemLocator(listView);
    }
}
