/*
 * Views call out through these methods. Some build popup menu rows and return them. Others report
 * drawing, surface, scroll, item list, text, query, attach and drag events. The boolean and float
 * getters let the view ask its owner about state before it acts.
 */
package org.telegram.ui.Components;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.view.View;

import java.util.ArrayList;

import org.telegram.ui.ActionBar.MenuSubItem;
import org.telegram.ui.LaunchActivity;

/** A view's callbacks: popup menu rows, redraws, attach and drag events, and its state flags. */
public interface LayoutDelegate {
    /**
     * Adds a row with the given id, text and action and returns the row. The tinted and dismiss
     * flags are passed along with it.
     */
    MenuSubItem addMenuItem(int id, Runnable runnable, String text, boolean tinted, boolean dismiss);

    MenuSubItem addTextItem(String text);

    void resetSelection();

    void invalidateView();

    void clearBounds(Rect rect);

    void onNothing();

    View findView(LaunchActivity activity);

    void onAttach(View view);

    void onDetachView(View view);

    void onDetach();

    void onSurfaceTextureReady(SurfaceTexture texture);

    void onDraw(Canvas canvas, int width, int height);

    void onScrollChanged(boolean scrolling);

    void onItemsChanged(int count, ArrayList items);

    void onTextChanged(int actionId);

    void onQuery(String query);

    void onViewReleased(View view, float x, float y);

    void onViewAttached(View view);

    void onViewDetached(View view);

    void onViewMoved(View view, float x, float y);

    void onViewFlung(View view, float vx, float vy);

    boolean onConsume(boolean start, float value, DragTarget target);

    boolean canSwipe(float dx);

    boolean isAllowed(int value);

    boolean isScrollable();

    boolean isClickable();

    boolean isActive();

    boolean isVisible();

    boolean isChecked();

    boolean isEditable();

    boolean isDirty();

    float getOffset();
}
