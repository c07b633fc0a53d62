package org.telegram.ui.Components;

import android.view.View;

/** Gets a view's presses and its position as the list scrolls; onLongPress returns true when it used the press. */
public interface ViewPressListener {
    void onPress(View view, float x, float y);

    boolean onLongPress(View view);

    void onPositionChanged(float offset, float parallaxY, int topItemY, View anchor);
}
