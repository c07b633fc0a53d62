package org.telegram.ui;

import android.content.Context;

import org.telegram.ui.Components.RecyclerListView;

/** The theme settings screen: a list whose row brightnessInfoRow explains the auto-night brightness. */
public final class ThemeActivity {
    public final RecyclerListView listView;
    public int brightnessInfoRow;

    public ThemeActivity(Context context) {
        listView = new RecyclerListView(context);
    }

    /** The rows of a ThemeActivity. */
    public static final class ListAdapter {
        public final ThemeActivity fragment;

        public ListAdapter(ThemeActivity fragment) {
            this.fragment = fragment;
        }
    }
}
