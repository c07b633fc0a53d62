/*
 * Holds the state of an animated view: rotation and spin velocity after a fling, orbit angle,
 * speeds and wobble for idle motion, a last-frame time per animation, and two frame callbacks
 * built with indexes 0 and 1.
 */
package org.telegram.ui.Wallet;

import android.content.Context;
import android.view.View;

/** A view that spins after a fling and orbits and wobbles while idle. */
public final class SpinnerView extends View {
    public boolean spinning;
    public boolean animating;
    public boolean attached;
    public boolean visible;
    public long lastSpinFrameTime;
    public long lastPulseFrameTime;
    public float rotation;
    public float spinVelocity;
    public float orbitAngle;
    public float orbitSpeed;
    public float orbitVelocity;
    public float wobble;
    public double wobblePhase;
    /** -1 while not touched. */
    public int touchState = -1;
    public Object content;
    public final AnimationFrameCallback spinCallback = new AnimationFrameCallback(this, 0);
    public final AnimationFrameCallback pulseCallback = new AnimationFrameCallback(this, 1);

    public SpinnerView(Context context) {
        super(context);
    }

    /**
     * Both invalidate hooks redraw the whole view; they are separate entry points for the spin and
     * the pulse animation.
     */
    public void invalidateSpin() {
        invalidate();
    }

    public void invalidatePulse() {
        invalidate();
    }
}
