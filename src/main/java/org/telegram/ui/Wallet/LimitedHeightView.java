/*
 * Card view that measures with unlimited height. When the result exceeds the owner's maxHeight, it
 * narrows itself in proportion and measures again. It forwards style changes to the owner.
 */
package org.telegram.ui.Wallet;

import android.content.Context;
import android.view.View;

public final class LimitedHeightView extends WalletCardView {
    public final StickerEditor owner;

    public LimitedHeightView(StickerEditor owner, Context context) {
        super(context);
        this.owner = owner;
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The height is always unspecified, so the parent's height spec is ignored and the content
        // reports its natural height.
        int height = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        super.onMeasure(widthMeasureSpec, height);
        // Scale the width down so the measured height fits the owner's limit.
        if (owner.maxHeight > 0 && getMeasuredHeight() > owner.maxHeight) {
            int horizontalPadding = getPaddingLeft() + getPaddingRight();
            int verticalPadding = getPaddingTop() + getPaddingBottom();
            // Ratio of allowed to measured content height, padding excluded, e.g. vertical padding
            // 20, limit 220 and measured 420 give 200/400 = 0.5; the max calls stop negatives and
            // division by zero.
            float progress = (float) Math.max(0, owner.maxHeight - verticalPadding) / Math.max(1, getMeasuredHeight() - verticalPadding);
            int width = horizontalPadding + (int) ((getMeasuredWidth() - horizontalPadding) * progress);
            super.onMeasure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), height);
        }
    }

    @Override
    public final void setStickerStyle(float[] values) {
        super.setStickerStyle(values);
        owner.applyStickerState(owner.stickerState);
        owner.applyStickerStyle(values);
    }
}
