package org.telegram.ui.ActionBar;

import android.animation.ValueAnimator;

import org.telegram.ui.Components.RoundVideoView;

/**
 * Animator update callbacks selected by kind; kind 4 turns a round video's camera view through a
 * flip of the generation it was made for.
 */
public final class AnimatorUpdateDispatcher implements ValueAnimator.AnimatorUpdateListener {

    public final Object target;
    public final int generation;
    public final int kind;

    public AnimatorUpdateDispatcher(Object target, int generation, int kind) {
        this.target = target;
        this.generation = generation;
        this.kind = kind;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animator) {
        RoundVideoView view = (RoundVideoView) target;
        if (view.flipGeneration != generation) {
            return;
        }
        float progress = (float) animator.getAnimatedValue();
        // Past the half turn the new camera faces the user, so the view turns on from -90 degrees.
        view.flipSwitched = progress >= 0.5F;
        view.cameraView.setRotationY(view.flipSwitched ? 180.0F * progress - 180.0F : 180.0F * progress);
    }
}
