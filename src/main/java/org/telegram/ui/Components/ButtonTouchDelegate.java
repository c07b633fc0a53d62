package org.telegram.ui.Components;

import android.view.View;

/** What a touch handler asks of the thing it presses: hit test, highlight, tap and long press. */
public interface ButtonTouchDelegate {
    boolean hitTest(float x, float y);

    void onTap(float x, float y);

    boolean onDragEnd(View view, float x, float y);

    void commitState();

    void clearSelection();

    void onSelectAt(float x, float y);

    boolean shouldHandle();

    boolean canScroll();

    long getLongPressDuration();
}
