package org.telegram.messenger;

import android.graphics.drawable.Drawable;

/**
 * A drawable whose frames change over time.
 */
public abstract class AnimatedDrawable extends Drawable {

    /** Time in ms of the shown frame. */
    public long frameTime;

    public long getFrameTime() {
        return frameTime;
    }

    /** Jumps to the frame at time; redraws when invalidate is set. */
    public void setFrameTime(boolean invalidate, long time) {
        frameTime = time;
        if (invalidate) {
            invalidateSelf();
        }
    }
}
