/*
 * Moves one float property of a target from its current value to the spring's final position,
 * using the closed-form motion of an underdamped spring. A linear 0-to-1 ValueAnimator drives it.
 * start reads the spring's settings once, so later SpringForce changes do not affect a run already
 * started. End listeners run in the order they were added when the animator ends.
 */
package q1;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.util.FloatProperty;

import java.util.ArrayList;

/**
 * Moves a property of a target to the spring's final position along a damped spring.
 */
public final class SpringAnimation<T> {

    public final T target;
    public final FloatProperty<T> property;
    public SpringForce spring;
    public final ArrayList<Runnable> endListeners = new ArrayList<>();

    public SpringAnimation(T target, FloatProperty<T> property, float finalPosition) {
        this.target = target;
        this.property = property;
        this.spring = new SpringForce(finalPosition);
    }

    public void addEndListener(Runnable endListener) {
        endListeners.add(endListener);
    }

    /** Starts the spring; it settles when its amplitude is under 1/1000 of the start. */
    public void start() {
        float start = property.get(target);
        float end = spring.finalPosition;
        double w = Math.sqrt(spring.stiffness);
        // Capping the ratio below 1 keeps 1 - z*z positive, so wd stays real and non-zero.
        double z = Math.min(spring.damping, 0.999);
        double wd = w * Math.sqrt(1 - z * z);
        // This is the time in ms for exp(-z*w*t) to fall to 1/1000. With the defaults, w =
        // sqrt(1500) ≈ 38.73 and z*w ≈ 19.36, so 1000*6.908/19.36 ≈ 356 ms.
        long duration = (long) (1000 * Math.log(1000) / (z * w));
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(duration);
        // A null interpolator makes the animation linear, so the animated fraction maps straight
        // to elapsed time.
        animator.setInterpolator(null);
        animator.addUpdateListener(a -> {
            double t = a.getAnimatedFraction() * duration / 1000.0;
            // Displacement of a spring released at rest: x is 1 at t = 0 and dies away as t grows.
            double x = Math.exp(-z * w * t) * (Math.cos(wd * t) + z * w / wd * Math.sin(wd * t));
            // On the last frame the offset is forced to 0, so the property lands exactly on end.
            property.setValue(target, (float) (end + (start - end) * (a.getAnimatedFraction() == 1f ? 0 : x)));
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator a) {
                for (Runnable r : endListeners) {
                    r.run();
                }
            }
        });
        animator.start();
    }
}
