package org.telegram.ui.Components;

import android.view.View;

/** A long press on a list row; true when it was handled. */
public interface ItemLongPressListener {
    boolean onItemLongPress(float x, float y, int position, View view);

    /** The finger of a long press is lifted; by default nothing happens. */
    default void onPressReleased() {}

    /** The finger of a long press moves by dy. */
    default void onPressMoved(float dy) {}
}
