package org.telegram.ui.Components;

import android.view.View;

/** The view holder of the app's lists. */
public final class RecyclerHolder extends u4.RowHolder {
    public RecyclerHolder(View view) {
        super(view);
    }
}
