package org.telegram.ui.Components;

import android.view.View;

/**
 * Gets a long press on a list row; true when handled.
 */
public interface ItemLongClickListener {
    boolean handleItemLongClick(int position, View view);
}
