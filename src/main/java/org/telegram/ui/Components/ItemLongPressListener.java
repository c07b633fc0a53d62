package org.telegram.ui.Components;

import android.view.View;

/** Callbacks of one role. */
public interface ItemLongPressListener {
    boolean onItemLongPress(float x, float y, int position, View view);
    void onPressReleased();
    void onPressMoved(float dy);
}
