/*
 * Draws a filled circle across the bounds' width in the paint's colour, then the user's initial
 * over it in white. setInfo takes the first code point of the user's display name, upper-cased.
 * draw saves the paint colour, switches to white for the text and restores the colour afterwards,
 * because the same Paint serves both shapes.
 */
package org.telegram.ui.Components;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import org.telegram.messenger.UserHelper;
import org.telegram.tgnet.TLRPC;
import org.telegram.ui.ActionBar.ActionBarFragment;

/** A coloured circle with the user's initial. */
public final class AvatarDrawable extends Drawable {
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public String initial = "";

    public AvatarDrawable(ActionBarFragment resourcesProvider) {
        paint.setColor(0xff5fbed5);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setInfo(TLRPC.User user) {
        String name = UserHelper.displayName(user);
        // offsetByCodePoints keeps a surrogate pair whole, so an emoji or other supplementary
        // character is not cut in half. An empty name leaves the initial empty.
        initial = name.isEmpty() ? "" : name.substring(0, name.offsetByCodePoints(0, 1)).toUpperCase();
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        int color = paint.getColor();
        canvas.drawCircle(bounds.exactCenterX(), bounds.exactCenterY(), bounds.width() / 2f, paint);
        paint.setColor(0xffffffff);
        paint.setTextSize(bounds.height() / 2f);
        // The text size is half the height, and the baseline moves down a third of that to roughly
        // centre the letter. For example, bounds 96 high give 48px text drawn 16px below the
        // centre.
        canvas.drawText(initial, bounds.exactCenterX(), bounds.exactCenterY() + paint.getTextSize() / 3f, paint);
        // Puts back the colour saved at entry so the next draw fills the circle with it again.
        paint.setColor(color);
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter filter) {
        paint.setColorFilter(filter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    public int letterSize;

    public void setLetterSize(int size) {
        letterSize = size;
    }
}
