/*
 * Caps a ScrollView's height. The dp limit becomes pixels once, at construction, and each measure
 * pass swaps the incoming height spec for AT_MOST that many pixels.
 */
package org.telegram.ui.Wallet;

import android.content.Context;
import android.widget.ScrollView;

import org.telegram.messenger.AndroidUtilities;

/** Scrolls once its content is taller than maxHeight dp. */
public final class MaxHeightScrollView extends ScrollView {
    public final int maxHeight;

    public MaxHeightScrollView(Context context, int maxHeightDp) {
        super(context);
        maxHeight = AndroidUtilities.dp(maxHeightDp);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The parent's own height spec is dropped, so a parent offering more room still gets at
        // most maxHeight pixels.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST));
    }
}
