package org.telegram.ui.Components;

import android.content.Context;
import android.widget.FrameLayout;

/** A panel over the bottom of a PagedPreviewLayout, faded in and out. */
public final class OverlayPanel extends FrameLayout {
    public final PagedPreviewLayout parentView;
    public final FadeAnimator fadeAnimator = new FadeAnimator();
    public boolean visible;

    public OverlayPanel(Context context, PagedPreviewLayout parentView) {
        super(context);
        this.parentView = parentView;
    }

    /** Puts the panel at the bottom of its parent. */
    public void updatePosition() {
        setTranslationY(parentView.getHeight() - getHeight());
    }

    /** Shows or hides the panel. */
    public final class FadeAnimator {
        public void animate(boolean show, boolean animated) {
            float alpha = show ? 1f : 0f;
            if (animated) {
                OverlayPanel.this.animate().alpha(alpha).start();
            } else {
                setAlpha(alpha);
            }
        }
    }
}
