package org.telegram.ui.Components;

import android.view.View;

import popups.PopupOptions;

/** Opens a popup menu at an anchor view. */
public interface PopupListener {
    void openPopup(View anchor, PopupOptions options, boolean z, boolean z2);
}
