package org.telegram.ui.Components;

import android.content.Context;
import android.widget.LinearLayout;

import java.util.ArrayList;

/** A list of rows, each held by a view holder at its adapter position. */
public final class RecyclerListView extends LinearLayout {
    public final ArrayList<u4.RowHolder> holders = new ArrayList<>();

    public RecyclerListView(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    /** The holder at position, or null when no row is there. */
    public u4.RowHolder K(int position) {
        return position >= 0 && position < holders.size() ? holders.get(position) : null;
    }

    public Object layoutManager;

    public Object getLayoutManager() {
        return layoutManager;
    }
}
