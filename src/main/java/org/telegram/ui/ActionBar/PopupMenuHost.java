package org.telegram.ui.ActionBar;

/**
 * Owns an open popup menu.
 */
public final class PopupMenuHost {

    public ActionBarPopupWindow popupWindow;
}
