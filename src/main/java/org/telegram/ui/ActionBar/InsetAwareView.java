package org.telegram.ui.ActionBar;

import android.content.Context;
import android.view.View;

/**
 * A view that keeps clear of the navigation bar.
 */
public final class InsetAwareView extends View {

    public int bottomInset;

    public InsetAwareView(Context context) {
        super(context);
    }
}
