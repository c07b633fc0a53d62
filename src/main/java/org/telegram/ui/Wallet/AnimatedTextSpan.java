/*
 * Draws a piece of amount text as a span whose reported width moves between two sizes, following
 * the owning AmountTextView's shared animation progress through its interpolator. The layout asks
 * getSize for the current width. Then draw renders the optional suffix part and the main part from
 * the same shifted x, shrinking the paint size only while drawing when the span is animated.
 */
package org.telegram.ui.Wallet;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.style.ReplacementSpan;

public final class AnimatedTextSpan extends ReplacementSpan {
    public final AmountTextView owner;
    public final String text;
    public final String suffix;
    public final boolean animated;
    public TextPart mainPart;
    public TextPart suffixPart;
    public int fromSize;
    public int toSize;
    public float offset;

    public AnimatedTextSpan(AmountTextView owner, String text, boolean showSuffix, boolean animated) {
        this.owner = owner;
        this.text = text;
        // Without showSuffix the suffix is the empty string.
        this.suffix = showSuffix ? owner.suffixText : "";
        this.animated = animated;
    }

    public final int currentSize() {
        // Linear blend of the two sizes by eased progress, e.g. fromSize 100 and toSize 200 at
        // eased progress 0.25 gives 125.
        return Math.round(fromSize + (toSize - fromSize) * AmountTextView.interpolator.getInterpolation(owner.animationProgress));
    }

    @Override
    public final void draw(Canvas canvas, CharSequence spanned_text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        float old_size = paint.getTextSize();
        if (animated) {
            // Scales the paint to 28/44 of its size, e.g. 44 becomes 28; the original size is
            // restored after both parts are drawn.
            paint.setTextSize(28.0f * old_size / 44.0f);
        }
        float shift = x - offset;
        if (suffixPart != null) {
            suffixPart.draw(canvas, paint, suffix, shift, y);
        }
        mainPart.draw(canvas, paint, text, shift, y);
        paint.setTextSize(old_size);
    }

    @Override
    public final int getSize(Paint paint, CharSequence spanned_text, int start, int end, Paint.FontMetricsInt fm) {
        if (fm != null) {
            paint.getFontMetricsInt(fm);
        }
        return currentSize();
    }
}
