/*
 * Draws an inline rich-text button as a single replacement span inside a text layout. The
 * constructor builds a TextButtonLayout from the button's rich text and style, and it caches the
 * measured width. getSize reports that width, plus side padding when the button is not standalone,
 * and may rewrite the line's font metrics. draw positions the layout vertically and records where
 * it landed in bounds. attachView and detachView pass the host view on to the layout's owner, and
 * draw reads that owner's attachCount when it chooses how to center.
 */
package org.telegram.messenger;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.Spanned;
import android.text.style.ReplacementSpan;
import android.view.View;

import org.telegram.tgnet.tl.TL_iv;
import org.telegram.tgnet.tl.TL_keyboard;

import app.media.ValueUtils;

public final class ButtonSpan extends ReplacementSpan {
    /**
     * Multiplier for the synthetic metrics that getSize writes for standalone buttons. At its
     * default of 0 those metrics collapse to zero height.
     */
    public float scale;
    /**
     * When true and metrics are supplied, getSize keeps the caller's font metrics instead of the
     * standalone ones, and grows them to extraHeight.
     */
    public boolean expanded;
    /**
     * Minimum line height in pixels that getSize enforces while expanded. Any positive value also
     * makes draw center the button between top and bottom once the owner has attached views.
     */
    public int extraHeight;
    public View hostView;
    /**
     * Rectangle of the last draw, in the canvas coordinates passed to draw. It is overwritten on
     * every draw call.
     */
    public final RectF bounds = new RectF();
    public final TL_iv.textButton button;
    public final TextButtonLayout layout;

    public ButtonSpan(CollageContext owner, int index, TL_iv.textButton textButton, Boolean standalone) {
        this.button = textButton;
        TL_iv.RichText text = textButton.text;
        // Records whether the concatenated text has a custom emoji at its edges, so the layout can
        // account for it. Plain or empty text leaves both flags false.
        boolean emojiFirst = false;
        boolean emojiLast = false;
        if ((text instanceof TL_iv.textConcat) && !((TL_iv.textConcat) text).texts.isEmpty()) {
            TL_iv.textConcat textConcat = (TL_iv.textConcat) text;
            emojiFirst = textConcat.texts.get(0) instanceof TL_iv.textCustomEmoji;
            emojiLast = ValueUtils.getFromEnd(1, textConcat.texts) instanceof TL_iv.textCustomEmoji;
        }
        TL_keyboard.RichButtonStyle richButtonStyle = textButton.style;
        boolean link = richButtonStyle != null && richButtonStyle.link;
        // Link-styled buttons and regular ones build their text with different flag sets. A null
        // style counts as not a link.
        int textFlags = link ? CollageContext.textFlags(512, 0) : CollageContext.textFlags(16, 13);
        TL_keyboard.InlineButtonType type = textButton.type;
        // The disabled flag comes only from the button type, not from the style.
        TextButtonLayout textButtonLayout = new TextButtonLayout(owner, index, owner.buildText(textButton.text, textFlags), null, type, textButton.style, type instanceof TL_keyboard.TL_inlineButtonTypeDisabled, emojiFirst, emojiLast, link, true, standalone, new ViewInvalidateCallback(this, 10));
        this.layout = textButtonLayout;
        // Width is measured once here, and both getSize and draw reuse this cached value.
        textButtonLayout.width = textButtonLayout.measureWidth();
    }

    public final void attachView(View view) {
        this.hostView = view;
        this.layout.owner.attach(view);
    }

    public final void detachView(View view) {
        this.hostView = null;
        this.layout.owner.detach(view);
    }

    @Override // android.text.style.ReplacementSpan
    public final void draw(Canvas canvas, CharSequence charSequence, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        TextButtonLayout textButtonLayout = this.layout;
        int attachCount = textButtonLayout.owner.attachCount;
        // Centers on the line box when a view is attached and extraHeight is set. Failing that, it
        // centers when any EmojiSpan over the same range has its low four flag bits equal to 14.
        boolean centered = attachCount > 0 && this.extraHeight > 0;
        if (!centered && attachCount > 0 && (charSequence instanceof Spanned)) {
            EmojiSpan[] emojiSpans = ((Spanned) charSequence).getSpans(start, end, EmojiSpan.class);
            for (EmojiSpan emojiSpan : emojiSpans) {
                if ((emojiSpan.flags & 15) == 14) {
                    centered = true;
                    break;
                }
            }
        }
        float centerY;
        // Centered mode uses the midpoint of top and bottom. Otherwise the center is the baseline
        // y plus half of ascent + descent. Example: ascent -30, descent 8 and y 100 give a center
        // of 89.
        if (centered) {
            centerY = (top + bottom) / 2.0f;
        } else {
            Paint.FontMetricsInt fontMetricsInt = paint.getFontMetricsInt();
            centerY = (fontMetricsInt.ascent + fontMetricsInt.descent) / 2.0f + y;
        }
        canvas.save();
        // Non-standalone buttons get a 1dp inset on the left, matching the 2dp of width that
        // getSize adds for them.
        int left = Math.round(x + (textButtonLayout.standalone ? 0 : AndroidUtilities.dp(1.0f)));
        // The button's top is the center minus half its height, rounded up, with one extra pixel
        // downward outside centered mode. Example: center 89 and height 40 give ceil(69 + 1) = 70.
        int offsetY = (int) Math.ceil((centerY - (textButtonLayout.getHeight() / 2.0f)) + (centered ? 0 : 1));
        float translateX = left;
        float translateY = offsetY;
        // Bounds are set before the translate, so they are in the caller's canvas coordinates
        // rather than the layout's local ones.
        this.bounds.set(translateX, translateY, left + textButtonLayout.width, textButtonLayout.getHeight() + offsetY);
        canvas.translate(translateX, translateY);
        textButtonLayout.draw(canvas);
        canvas.restore();
    }

    @Override // android.text.style.ReplacementSpan
    public final int getSize(Paint paint, CharSequence charSequence, int start, int end, Paint.FontMetricsInt fontMetricsInt) {
        // When expanded, a copy of the incoming metrics is kept so the standalone override below
        // can be undone.
        boolean keepMetrics = this.expanded && fontMetricsInt != null;
        int top = keepMetrics ? fontMetricsInt.top : 0;
        int ascent = keepMetrics ? fontMetricsInt.ascent : 0;
        int descent = keepMetrics ? fontMetricsInt.descent : 0;
        int bottom = keepMetrics ? fontMetricsInt.bottom : 0;
        int leading = keepMetrics ? fontMetricsInt.leading : 0;
        int shift = AndroidUtilities.dp(8.0f);
        int halfHeight = AndroidUtilities.dp(10.0f);
        TextButtonLayout textButtonLayout = this.layout;
        // Standalone buttons replace the metrics with a box from -(10dp + 8dp) to (10dp - 8dp),
        // times scale, which lifts the button above the baseline. Example: at density 1 and scale
        // 1, top and ascent become -18, and bottom and descent become 2.
        if (fontMetricsInt != null && textButtonLayout.standalone) {
            float scale = this.scale;
            int scaledTop = (int) ((-halfHeight - shift) * scale);
            fontMetricsInt.top = scaledTop;
            int scaledBottom = (int) ((halfHeight - shift) * scale);
            fontMetricsInt.bottom = scaledBottom;
            fontMetricsInt.ascent = scaledTop;
            fontMetricsInt.descent = scaledBottom;
            fontMetricsInt.leading = 0;
        }
        // When expanded, the saved metrics win. Ascent and descent are then pushed apart until
        // descent - ascent reaches extraHeight, and any odd pixel goes above. Example: ascent -20,
        // descent 5 and extraHeight 32 give missing 7 and above 4, so ascent becomes -24 and
        // descent becomes 8.
        if (keepMetrics) {
            fontMetricsInt.top = top;
            fontMetricsInt.ascent = ascent;
            fontMetricsInt.descent = descent;
            fontMetricsInt.bottom = bottom;
            fontMetricsInt.leading = leading;
            int extraHeight = this.extraHeight;
            int lineHeight = descent - ascent;
            if (extraHeight > lineHeight) {
                int missing = extraHeight - lineHeight;
                int above = (missing + 1) / 2;
                fontMetricsInt.ascent = ascent - above;
                fontMetricsInt.descent = descent + (missing - above);
                // top and bottom only widen, so they stay outside the new ascent and descent.
                fontMetricsInt.top = Math.min(top, fontMetricsInt.ascent);
                fontMetricsInt.bottom = Math.max(fontMetricsInt.bottom, fontMetricsInt.descent);
            }
        }
        // The reported width is the cached layout width, plus 1dp on each side for non-standalone
        // buttons.
        return textButtonLayout.width + (!textButtonLayout.standalone ? AndroidUtilities.dp(1.0f) * 2 : 0);
    }
}
