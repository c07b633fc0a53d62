package org.telegram.ui.Wallet;

import android.animation.TimeInterpolator;
import android.content.Context;
import android.view.animation.DecelerateInterpolator;
import android.widget.TextView;

/** An amount whose spans change width as animationProgress goes from 0 to 1. */
public final class AmountTextView extends TextView {
    public static final TimeInterpolator interpolator = new DecelerateInterpolator();

    public String suffixText = "";
    public float animationProgress = 1f;

    public AmountTextView(Context context) {
        super(context);
    }
}
