package org.telegram.messenger;

import android.graphics.Paint;
import android.text.Spannable;

/** Marks emoji in text so that they are drawn at the line's height. */
public final class EmojiHelper {
    /** Puts an EmojiMark span on each emoji code point of a Spannable; returns the text. */
    public static CharSequence replaceEmoji(CharSequence text, Paint.FontMetricsInt metrics, boolean small) {
        if (!(text instanceof Spannable)) {
            return text;
        }
        Spannable spannable = (Spannable) text;
        for (int i = 0; i < text.length(); ) {
            int cp = Character.codePointAt(text, i);
            int n = Character.charCount(cp);
            if (Character.getType(cp) == Character.OTHER_SYMBOL || Character.isSurrogate(text.charAt(i))) {
                spannable.setSpan(new EmojiMark(metrics), i, i + n, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            i += n;
        }
        return text;
    }

    /** The line metrics that an emoji is sized to. */
    public static final class EmojiMark {
        public final Paint.FontMetricsInt metrics;

        public EmojiMark(Paint.FontMetricsInt metrics) {
            this.metrics = metrics;
        }
    }
}
