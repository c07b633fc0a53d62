package org.telegram.ui.Components;

import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import org.telegram.messenger.AndroidUtilities;

/**
 * One line of text at the bottom of a container; it removes itself after a while.
 */
public final class Notice {

    public static final long DURATION = 2750;

    public final ViewGroup container;
    public final TextView textView;

    public Notice(ViewGroup container, CharSequence text) {
        this.container = container;
        textView = new TextView(container.getContext());
        textView.setText(text);
    }

    public void show() {
        container.addView(textView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        AndroidUtilities.runOnUIThreadDelayed(() -> container.removeView(textView), DURATION);
    }

    /** Shows a close button; a closable notice is still removed after DURATION. */
    public boolean closable;
}
