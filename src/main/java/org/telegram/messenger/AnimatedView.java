package org.telegram.messenger;

import android.content.Context;
import android.view.View;

/**
 * A view that redraws itself through pendingRunnable while running.
 */
public class AnimatedView extends View {

    public Runnable pendingRunnable;
    public boolean running;

    public AnimatedView(Context context) {
        super(context);
    }
}
