package gallery;

import android.view.View;

/** The gallery grid: its items, its loading flag and the view that shows them. */
public final class Grid {
    public boolean loading = true;
    public Item[] items = new Item[0];
    public View content;
}
