/*
 * Draws a message text layout onto a canvas in three passes over the shared DrawState. First comes
 * MessageDrawer.drawMessage with the view, flags and animation reference, then the text itself
 * through CanvasTextHelper, then the animated emojis from the state's emoji holders. Later passes
 * paint over earlier ones on the same canvas.
 */
package org.telegram.messenger;

import android.graphics.Canvas;
import android.view.View;

import java.util.ArrayList;

import org.telegram.ui.CanvasDrawable;
import org.telegram.ui.Components.AnimatedEmojiDrawer;
import org.telegram.ui.Components.CanvasTextHelper;

import org.telegram.messenger.MessageDrawer;

public final class TextLayoutDrawer implements CanvasDrawable {
    public final DrawState state;
    public final View view;
    public final int flags;

    public TextLayoutDrawer(DrawState drawState, View view, int flags) {
        this.state = drawState;
        this.view = view;
        this.flags = flags;
    }

    @Override // org.telegram.ui.CanvasDrawable
    public final void draw(Canvas canvas) {
        DrawState drawState = this.state;
        ArrayList arrayList = drawState.emojis;
        // The same emoji list is passed to both the first and the last pass.
        MessageDrawer.drawMessage(this.view, false, this.flags, 0, drawState.animationRef, 0, drawState.layout, arrayList, canvas, false);
        CanvasTextHelper.drawText(canvas, drawState.layout);
        AnimatedEmojiDrawer.drawAnimatedEmojis(canvas, drawState.layout, drawState.emojiHolders, 0.0f, arrayList, 0.0f, 0.0f, 0.0f, 1.0f);
    }
}
