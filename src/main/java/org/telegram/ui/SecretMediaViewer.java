package org.telegram.ui;

import android.app.Activity;
import android.view.View;

import org.telegram.ui.Components.a61;

/** Shows self-destructing media: E the player, x its aspect view, a0 the retries left. */
public class SecretMediaViewer {
    public int a0;
    public boolean b0, F, I, J, p1;
    public View e;
    public Object h1;
    public a61 E;
    public Object g0;
    public Activity b;
    public i4_2 x;
    public boolean isVisible = true;

    /** Closes the viewer. */
    public void e(boolean animated, boolean byUser) {
        isVisible = false;
    }
}
