package app.dispatch4;

import android.animation.ValueAnimator;

/** Feeds a backdrop cross-fade's value into the view; kind 2 is the switch fade. */
public final class BackdropUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final GiftBackdropView view;
    public final int kind;

    public BackdropUpdateListener(GiftBackdropView view, int kind) {
        this.view = view;
        this.kind = kind;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        view.switchProgress = (float) animation.getAnimatedValue();
        view.invalidate();
    }
}
