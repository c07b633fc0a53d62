/*
 * A popup window; dismissAnimated closes it at once whatever animated says.
 */
package org.telegram.ui.ActionBar;

import android.widget.PopupWindow;

/**
 * A popup menu window.
 */
public final class ActionBarPopupWindow extends PopupWindow {

    public void dismissAnimated(boolean animated) {
        dismiss();
    }
}
