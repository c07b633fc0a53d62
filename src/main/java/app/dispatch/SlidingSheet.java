package app.dispatch;

import android.animation.ValueAnimator;
import android.content.Context;
import android.widget.FrameLayout;

/**
 * A sheet that slides over its parent: the swipe offset moves it down, the offset scrolls its
 * content.
 */
public final class SlidingSheet extends FrameLayout {

    public float swipeOffsetY;
    public float offsetY;
    public float topActionBarOffsetY;
    public boolean swipeOffsetAnimationDisallowed;
    /** Set once the sheet has been shown. */
    public boolean shown;

    public SlidingSheet(Context context) {
        super(context);
    }

    public void setSwipeOffsetY(float value) {
        swipeOffsetY = value;
        setTranslationY(value);
    }

    public float getSwipeOffsetY() {
        return swipeOffsetY;
    }

    public void setSwipeOffsetAnimationDisallowed(boolean disallowed) {
        swipeOffsetAnimationDisallowed = disallowed;
    }

    public void setOffsetY(float value) {
        offsetY = value;
    }

    public float getOffsetY() {
        return offsetY;
    }

    public float getTopActionBarOffsetY() {
        return topActionBarOffsetY;
    }

    /** Moves the swipe offset to {@code to} (at once unless animated), then runs onEnd. */
    public void moveSwipeOffsetTo(float to, boolean animated, Runnable onEnd) {
        ValueAnimator animator = ValueAnimator.ofFloat(swipeOffsetY, to);
        animator.addUpdateListener(a -> setSwipeOffsetY((float) a.getAnimatedValue()));
        animator.addListener(new android.animation.AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(android.animation.Animator a) {
                onEnd.run();
            }
        });
        animator.setDuration(animated ? 250 : 0);
        animator.start();
    }
}
