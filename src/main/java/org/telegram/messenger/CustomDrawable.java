package org.telegram.messenger;

import android.graphics.drawable.Drawable;

/**
 * A drawable painted by the app's own code.
 */
public abstract class CustomDrawable extends Drawable {
}
