package org.telegram.ui.Components;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.text.Layout;
import android.text.Spanned;
import android.util.LongSparseArray;

import java.util.ArrayList;

import org.telegram.messenger.EmojiSpan;

/**
 * Draws loaded custom emoji over the squares their EmojiSpans keep in a layout.
 */
public final class AnimatedEmojiDrawer {

    /** Each span of emojis whose drawable is loaded is drawn at its place, moved by offsetX/offsetY. */
    public static void drawAnimatedEmojis(Canvas canvas, Layout layout, LongSparseArray<Drawable> holders, float offsetX, ArrayList emojis, float offsetY, float clipTop, float clipBottom, float alpha) {
        if (layout == null || !(layout.getText() instanceof Spanned)) {
            return;
        }
        Spanned text = (Spanned) layout.getText();
        for (Object o : emojis) {
            EmojiSpan span = (EmojiSpan) o;
            Drawable drawable = holders.get(span.documentId);
            int start = text.getSpanStart(span);
            if (drawable == null || start < 0) {
                continue;
            }
            int line = layout.getLineForOffset(start);
            int left = (int) (layout.getPrimaryHorizontal(start) + offsetX);
            int top = (int) (layout.getLineTop(line) + offsetY);
            int size = layout.getLineBottom(line) - layout.getLineTop(line);
            drawable.setBounds(left, top, left + size, top + size);
            drawable.setAlpha((int) (alpha * 255));
            drawable.draw(canvas);
        }
    }
}
