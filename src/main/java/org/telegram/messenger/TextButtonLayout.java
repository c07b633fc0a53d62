package org.telegram.messenger;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;

import org.telegram.tgnet.tl.TL_keyboard;

/**
 * An inline button laid out for drawing inside text: a rounded plate (none for link style) with
 * its text centred on it. A disabled button is drawn at half alpha.
 */
public final class TextButtonLayout {
    public final CollageContext owner;
    public final int index;
    public final CharSequence text;
    public final TL_keyboard.InlineButtonType type;
    public final TL_keyboard.RichButtonStyle style;
    public final boolean disabled;
    public final boolean emojiFirst;
    public final boolean emojiLast;
    public final boolean link;
    public final boolean inText;
    /** A button on a line of its own, drawn without the side inset. */
    public final boolean standalone;
    public final Runnable invalidate;
    public final TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    public final Paint platePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final StaticLayout textLayout;
    public int width;

    public TextButtonLayout(CollageContext owner, int index, CharSequence text, Object icon, TL_keyboard.InlineButtonType type, TL_keyboard.RichButtonStyle style, boolean disabled, boolean emojiFirst, boolean emojiLast, boolean link, boolean inText, Boolean standalone, Runnable invalidate) {
        this.owner = owner;
        this.index = index;
        this.text = text;
        this.type = type;
        this.style = style;
        this.disabled = disabled;
        this.emojiFirst = emojiFirst;
        this.emojiLast = emojiLast;
        this.link = link;
        this.inText = inText;
        this.standalone = Boolean.TRUE.equals(standalone);
        this.invalidate = invalidate;
        textPaint.setTextSize(AndroidUtilities.dp(14));
        textPaint.setColor(link ? 0xff2481cc : 0xffffffff);
        platePaint.setColor(0xff3a8ee6);
        textLayout = StaticLayout.Builder.obtain(text, 0, text.length(), textPaint, Math.max(1, (int) Math.ceil(Layout.getDesiredWidth(text, textPaint)))).build();
    }

    /** Text width plus dp(8) each side; emoji at an end get dp(4) there instead. */
    public int measureWidth() {
        return textLayout.getWidth() + AndroidUtilities.dp(emojiFirst ? 4 : 8) + AndroidUtilities.dp(emojiLast ? 4 : 8);
    }

    public int getHeight() {
        return textLayout.getHeight() + AndroidUtilities.dp(8);
    }

    public void draw(Canvas canvas) {
        int alpha = disabled ? 127 : 255;
        if (!link) {
            platePaint.setAlpha(alpha);
            float r = AndroidUtilities.dp(6);
            canvas.drawRoundRect(new RectF(0, 0, width, getHeight()), r, r, platePaint);
        }
        textPaint.setAlpha(alpha);
        canvas.save();
        canvas.translate((width - textLayout.getWidth()) / 2f, AndroidUtilities.dp(4));
        textLayout.draw(canvas);
        canvas.restore();
    }

    /** The keyboard button that this layout shows, handed to the delegate on a click. */
    public Object button;
}
