/*
 * Builds a new LinearLayout for the context with the given orientation set, one per call.
 */
package org.telegram.messenger;

import android.content.Context;
import android.widget.LinearLayout;

public final class LayoutFactory {

    public static LinearLayout create(Context context, int orientation) {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(orientation);
        return layout;
    }
}
