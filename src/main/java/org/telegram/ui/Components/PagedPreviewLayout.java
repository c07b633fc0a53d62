package org.telegram.ui.Components;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

/** A paged preview of columnCount columns; actionView is the button under it (mainView to buy in the store). */
public final class PagedPreviewLayout extends FrameLayout {
    public int currentAccount;
    public View mainView;
    public View actionView;
    /** Whether the in-app store answered that it can sell here. */
    public boolean storeAvailable;
    public int columnCount = 1;
    public int currentIndex;
    public Object pendingState;
    public OverlayPanel overlayPanel;

    public PagedPreviewLayout(Context context) {
        super(context);
    }

    /** Back to the first page. */
    public void resetLayout() {
        currentIndex = 0;
        requestLayout();
    }

    public void updateLayout() {
        requestLayout();
    }

    public void relayout() {
        requestLayout();
    }
}
