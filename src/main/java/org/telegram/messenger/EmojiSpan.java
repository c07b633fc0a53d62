package org.telegram.messenger;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.style.ReplacementSpan;

/**
 * Keeps an em-square for a custom emoji; the emoji itself is drawn over it by AnimatedEmojiDrawer.
 * The low four bits of flags are the emoji's size class.
 */
public final class EmojiSpan extends ReplacementSpan {
    public final long documentId;
    public final int flags;

    public EmojiSpan(long documentId, int flags) {
        this.documentId = documentId;
        this.flags = flags;
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        return (int) Math.ceil(paint.getTextSize());
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
    }
}
