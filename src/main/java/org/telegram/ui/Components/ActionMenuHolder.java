package org.telegram.ui.Components;

import org.telegram.ui.ActionBar.ActionMenuContainer;
import org.telegram.ui.ActionBar.ThemeHelper;

/** Holds a popup menu; it is drawn with the theme's colours. */
public final class ActionMenuHolder {
    public final ActionMenuContainer menu;

    public ActionMenuHolder(ActionMenuContainer menu) {
        this.menu = menu;
    }

    public int getThemedColor(int key) {
        return ThemeHelper.getColor(key);
    }
}
