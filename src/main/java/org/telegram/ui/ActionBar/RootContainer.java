package org.telegram.ui.ActionBar;

import android.content.Context;
import android.widget.FrameLayout;

import geometry.EdgeInsets;
import insets.WindowInsetsData;

/**
 * The window's root view, with the window insets it last resolved.
 */
public final class RootContainer extends FrameLayout {

    public WindowInsetsData windowInsets;
    public EdgeInsets insets = new EdgeInsets(0, 0, 0, 0);
    public EdgeInsets fullInsets = new EdgeInsets(0, 0, 0, 0);

    public RootContainer(Context context) {
        super(context);
    }
}
