package org.telegram.messenger;

import android.graphics.drawable.Drawable;

/**
 * A drawable whose frames change over time.
 */
public abstract class AnimatedDrawable extends Drawable {
}
