/*
 * Keeps one search type's result list with its paging flags and a back reference to the results
 * screen.
 */
package org.telegram.ui.Components;

import java.util.ArrayList;

/** Search results of one type. */
public final class ResultsAdapter {
    public static final class Loader {
        public boolean loading;

        public boolean isLoading() { return loading; }
    }

    public SearchScreen fragment;
    public int currentType, loadedType, position, selectedIndex;
    public final ArrayList<Object> items = new ArrayList<>();
    public final Loader loader = new Loader();
    public boolean endReached;
    /**
     * Only grows, and only through notifyChanged, so editing items alone does not change it.
     */
    public int changeCount;

    public int getItemCount() { return items.size(); }

    public void notifyChanged() { changeCount++; }
}
