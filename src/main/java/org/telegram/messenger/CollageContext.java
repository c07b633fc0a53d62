package org.telegram.messenger;

import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.view.View;

import org.telegram.tgnet.tl.TL_iv;

/**
 * What the blocks of one instant-view page share: the account, the width they lay out in, the side
 * insets, the block's place among its neighbours, and the views the page is attached to.
 */
public final class CollageContext {
    public int currentAccount;
    public int availableWidth;
    public int insetLeft;
    public int insetRight;
    public boolean cardStyle;
    public boolean nested;
    public boolean first;
    public boolean last;
    public int attachCount;

    public boolean hasCardStyle() {
        return cardStyle;
    }

    public boolean isNested() {
        return nested;
    }

    public boolean isFirst() {
        return first;
    }

    public boolean isLast() {
        return last;
    }

    public void attach(View view) {
        attachCount++;
    }

    public void detach(View view) {
        attachCount--;
    }

    /** Text flags: a style bit set above 15 and an emoji size class in the low four bits. */
    public static int textFlags(int style, int sizeClass) {
        return style | sizeClass;
    }

    /** Plain text of the rich text; each custom emoji becomes its alt text under an EmojiSpan. */
    public CharSequence buildText(TL_iv.RichText text, int flags) {
        if (text instanceof TL_iv.textPlain) {
            return ((TL_iv.textPlain) text).text;
        } else if (text instanceof TL_iv.textCustomEmoji) {
            TL_iv.textCustomEmoji emoji = (TL_iv.textCustomEmoji) text;
            SpannableString s = new SpannableString(emoji.alt);
            s.setSpan(new EmojiSpan(emoji.document_id, flags), 0, s.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            return s;
        } else if (text instanceof TL_iv.textConcat) {
            SpannableStringBuilder b = new SpannableStringBuilder();
            for (TL_iv.RichText part : ((TL_iv.textConcat) text).texts) {
                b.append(buildText(part, flags));
            }
            return b;
        }
        return "";
    }

    /**
     * Lays items of the given aspect ratios out in rows: pairs, with a lone first item when the
     * count is odd. Each row is one track, as high as makes its items fill the screen width at
     * their ratios.
     */
    public static CollageSpan[] layoutCollage(float[] ratios) {
        CollageSpan[] spans = new CollageSpan[ratios.length];
        int longSide = Math.max(AndroidUtilities.displaySize.x, AndroidUtilities.displaySize.y);
        float widthUnits = AndroidUtilities.displaySize.x / (longSide * 0.5f);
        int rows = (ratios.length + 1) / 2;
        int start = 0;
        for (int row = 0; row < rows; row++) {
            int count = row == 0 && ratios.length % 2 == 1 ? 1 : 2;
            float sum = 0;
            for (int i = start; i < start + count; i++) {
                sum += ratios[i] <= 0 ? 1 : ratios[i];
            }
            for (int i = start; i < start + count; i++) {
                CollageSpan span = new CollageSpan();
                span.firstTrack = span.lastTrack = row;
                span.column = i - start;
                span.widthPermille = Math.round(1000 * (ratios[i] <= 0 ? 1 : ratios[i]) / sum);
                span.height = widthUnits / sum;
                span.flags = (span.column == 0 ? 1 : 0) | (i == start + count - 1 ? 2 : 0) | (row == 0 ? 4 : 0) | (row == rows - 1 ? 8 : 0);
                spans[i] = span;
            }
            start += count;
        }
        return spans;
    }
}
