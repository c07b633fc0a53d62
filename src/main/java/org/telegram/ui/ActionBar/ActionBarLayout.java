package org.telegram.ui.ActionBar;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import geometry.EdgeInsets;
import insets.InsetsDispatch;
import insets.WindowInsetsData;

/**
 * The layout that holds the screens, with the window insets it was given.
 */
public final class ActionBarLayout extends FrameLayout {

    public EdgeInsets insets;
    public EdgeInsets fullInsets;
    public WindowInsetsData windowInsets;

    public ActionBarLayout(Context context) {
        super(context);
    }

    public void applyInsetsToChild(View child, WindowInsetsData data) {
        InsetsDispatch.dispatch(child, data);
    }
}
