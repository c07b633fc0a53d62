/*
 * Animator end listener that clears the view's switch-animator field.
 */
package app.dispatch4;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/** Forgets the finished switch animator. */
public final class BackdropSwitchListener extends AnimatorListenerAdapter {
    public final GiftBackdropView view;

    public BackdropSwitchListener(GiftBackdropView view) {
        this.view = view;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Only the animator the view still holds is cleared, so a newer switch started since then
        // stays referenced.
        if (view.switchAnimator == animation) {
            view.switchAnimator = null;
        }
    }
}
