/*
 * Clickable text span that runs an optional action and draws its text in one fixed color with no
 * underline.
 */
package org.telegram.messenger;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

public final class ActionClickableSpan extends ClickableSpan {
    public final Runnable action;
    public final int color;

    public ActionClickableSpan(int color, Runnable runnable) {
        this.color = color;
        this.action = runnable;
    }

    public void onClick(View view) {
        Runnable runnable = this.action;
        // A null action makes the click do nothing.
        if (runnable != null) {
            runnable.run();
        }
    }

    public void updateDrawState(TextPaint textPaint) {
        // The superclass styling is applied first, and the underline and color are then
        // overridden.
        super.updateDrawState(textPaint);
        textPaint.setUnderlineText(false);
        textPaint.setColor(this.color);
    }
}
