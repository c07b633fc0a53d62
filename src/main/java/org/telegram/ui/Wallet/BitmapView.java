/*
 * Paints the owning PreviewLayout's bitmap stretched over the whole view, reusing the owner's rect
 * and paint; nothing is drawn while the bitmap is absent or recycled.
 */
package org.telegram.ui.Wallet;

import android.content.Context;
import android.graphics.Canvas;
import android.view.View;

public final class BitmapView extends View {
    public final PreviewLayout owner;

    public BitmapView(PreviewLayout owner, Context context) {
        super(context);
        this.owner = owner;
    }

    @Override
    public final boolean hasOverlappingRendering() {
        return false;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        PreviewLayout owner = this.owner;
        if (owner.bitmap != null && !owner.bitmap.isRecycled()) {
            owner.drawRect.set(0, 0, getWidth(), getHeight());
            // A null source rect draws the entire bitmap.
            canvas.drawBitmap(owner.bitmap, null, owner.drawRect, owner.bitmapPaint);
        }
    }
}
