package org.telegram.messenger;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import org.telegram.ui.LaunchActivity;

/**
 * A sheet shown over a screen: while visible, its view lies at the bottom of the launcher's
 * container, over the current screen.
 */
public class Sheet {

    public boolean visible;
    /** The sheet's view, made on its first show; a plain panel, as nothing names its content. */
    public View view;

    /** Shows the view over the launcher's current screen (none when the launcher isn't running), or takes it off. */
    public void setVisible(boolean visible) {
        this.visible = visible;
        if (view != null && view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        LaunchActivity launch = LaunchActivity.instance;
        if (visible && launch != null) {
            if (view == null) {
                view = new FrameLayout(launch);
                view.setBackgroundColor(0xffffffff);
                view.setMinimumHeight(AndroidUtilities.dp(200));
            }
            launch.container.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        }
    }
}
