/*
 * Two shared interpolators: easeInOut starts slowly, speeds up and slows again at the end, while
 * EASE_OUT starts fast and only slows down.
 */
package org.telegram.ui.Components;

import android.animation.TimeInterpolator;
import android.view.animation.AccelerateDecelerateInterpolator;

/**
 * Shared animation curves.
 */
public final class Interpolators {

    public static final TimeInterpolator easeInOut = new AccelerateDecelerateInterpolator();

    public static final TimeInterpolator EASE_OUT = new android.view.animation.DecelerateInterpolator();
}
