package org.telegram.ui.Components;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * The list that holds the join-request rows.
 */
public final class RequestListView extends FrameLayout {

    public RequestListView(Context context) {
        super(context);
    }
}
