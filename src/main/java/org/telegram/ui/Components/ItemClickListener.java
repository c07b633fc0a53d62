package org.telegram.ui.Components;

import android.view.View;

/**
 * Gets clicks on list items.
 */
public interface ItemClickListener {
    void onItemClick(float x, float y, int position, View view);
}
