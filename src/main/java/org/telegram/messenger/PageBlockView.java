package org.telegram.messenger;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;

/**
 * One block of an instant-view page: padding around content as wide as the page allows, drawn at
 * offsetY inside parentView. The defaults are those of a block with no items.
 */
public abstract class PageBlockView {
    public final CollageContext collageContext;
    public final Rect padding;
    public final int listStyle;
    public final int contentWidth;
    public float offsetY;
    public View parentView;

    public PageBlockView(CollageContext collageContext, Rect padding, int listStyle) {
        this.collageContext = collageContext;
        this.padding = padding;
        this.listStyle = listStyle;
        this.contentWidth = Math.max(0, collageContext.availableWidth - padding.left - padding.right);
    }

    /** List style 1 draws the block with its own rounded collage corners. */
    public boolean useCollageCorners() {
        return listStyle == 1;
    }

    public void getItemRect(int index, Rect rect) {
    }

    public int getItemCount() {
        return 0;
    }

    public CharSequence getItemCaption(int index) {
        return null;
    }

    public abstract int getContentHeight();

    public int getTotalWidth() {
        return padding.left + contentWidth + padding.right;
    }

    public int getPreferredWidth() {
        return getTotalWidth();
    }

    public void onAttached() {
    }

    public boolean onItemClick(int index, View view) {
        return false;
    }

    public void onDetached() {
    }

    public abstract void draw(Canvas canvas);

    public boolean onTouchEvent(MotionEvent event) {
        return false;
    }
}
