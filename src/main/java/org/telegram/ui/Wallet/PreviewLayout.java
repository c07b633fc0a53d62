/*
 * Holds what a preview needs to draw: the bitmap, which stays null until set, and a destination
 * Rect allocated once per view.
 */
package org.telegram.ui.Wallet;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.Rect;
import android.widget.FrameLayout;

/** Shows a preview bitmap stretched over its area. */
public final class PreviewLayout extends FrameLayout {
    public Bitmap bitmap;
    public final Rect drawRect = new Rect();
    /**
     * FILTER_BITMAP_FLAG smooths the bitmap when it is scaled to a different size.
     */
    public final Paint bitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG);

    public PreviewLayout(Context context) {
        super(context);
    }
}
