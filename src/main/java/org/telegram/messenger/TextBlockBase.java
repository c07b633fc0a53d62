package org.telegram.messenger;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.StaticLayout;
import android.text.TextPaint;

/**
 * A text block of a page: the text and, below it, an optional second text (a credit), both laid
 * out across the content width with one alignment.
 */
public class TextBlockBase extends PageBlockView {
    public final StaticLayout textLayout;
    public final StaticLayout secondLayout;

    public TextBlockBase(CollageContext collageContext, Rect padding, int listStyle, SpannableStringBuilder text, SpannableStringBuilder second, Layout.Alignment alignment) {
        super(collageContext, padding, listStyle);
        TextPaint paint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);
        paint.setTextSize(AndroidUtilities.dp(16));
        textLayout = StaticLayout.Builder.obtain(text, 0, text.length(), paint, contentWidth).setAlignment(alignment).build();
        secondLayout = second == null ? null : StaticLayout.Builder.obtain(second, 0, second.length(), paint, contentWidth).setAlignment(alignment).build();
    }

    @Override
    public int getContentHeight() {
        return textLayout.getHeight() + (secondLayout == null ? 0 : secondLayout.getHeight());
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.save();
        canvas.translate(padding.left, padding.top + offsetY);
        textLayout.draw(canvas);
        if (secondLayout != null) {
            canvas.translate(0, textLayout.getHeight());
            secondLayout.draw(canvas);
        }
        canvas.restore();
    }
}
