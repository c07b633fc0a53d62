package app.dispatch;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import org.telegram.ui.Components.RoundVideoView;

/**
 * Animator listener callbacks selected by kind; kind 10 ends a round video's camera flip of the
 * generation it was made for.
 */
public final class AnimatorListenerDispatcher extends AnimatorListenerAdapter {

    public final Object target;
    public final int generation;
    public final int kind;

    public AnimatorListenerDispatcher(Object target, int generation, int kind) {
        this.target = target;
        this.generation = generation;
        this.kind = kind;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        RoundVideoView view = (RoundVideoView) target;
        if (view.flipGeneration != generation) {
            return;
        }
        view.flipping = false;
        view.flipCompleted = true;
        view.cameraView.setRotationY(0.0F);
        view.updateFlipState();
    }
}
