/*
 * Holds a reactions strip's custom-emoji drawing state; each setter stores its value and calls
 * invalidate so the next draw uses it.
 */
package org.telegram.ui.Components;

import android.content.Context;
import android.view.View;

/** The reactions strip; the overlay drives its custom-emoji state. */
public class ReactionsLayout extends View {
    /**
     * Stored exactly as given, with no clamping to a range.
     */
    public float customEmojiEnterProgress;
    public boolean skipDraw;
    public boolean customEmojiReactionsBackground;

    public ReactionsLayout(Context context) {
        super(context);
    }

    public void setCustomEmojiEnterProgress(float progress) {
        customEmojiEnterProgress = progress;
        invalidate();
    }

    public void setSkipDraw(boolean skip) {
        skipDraw = skip;
        invalidate();
    }

    public void setCustomEmojiReactionsBackground(boolean on) {
        customEmojiReactionsBackground = on;
        invalidate();
    }
}
