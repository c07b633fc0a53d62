package org.telegram.messenger;

import android.view.View;

/**
 * Draws one image inside its parent view.
 */
public class ImageReceiver {

    public View parentView;

    /** Redraws the parent view, if there is one. */
    public void invalidate() {
        if (parentView != null) {
            parentView.invalidate();
        }
    }
}
