/*
 * Records the sticker state and style last applied; the apply methods keep their argument by
 * reference, so later changes to the style array show through.
 */
package org.telegram.ui.Wallet;

import android.content.Context;
import android.widget.FrameLayout;

/** Edits the card's sticker; maxHeight (px, 0 = none) caps the preview's height. */
public final class StickerEditor extends FrameLayout {
    public int maxHeight;
    public Object stickerState;
    public Object appliedState;
    public float[] appliedStyle;

    public StickerEditor(Context context) {
        super(context);
    }

    public void applyStickerState(Object state) {
        appliedState = state;
    }

    public void applyStickerStyle(float[] values) {
        appliedStyle = values;
    }
}
