package org.telegram.ui.Components;

import android.util.SparseIntArray;

import org.telegram.ui.ActionBar.ActionMenuContainer;

/** Holds a popup menu and the theme colours it is drawn with. */
public final class ActionMenuHolder {
    public final ActionMenuContainer menu;
    /** Colour by theme key. */
    public final SparseIntArray themeColors = new SparseIntArray();

    public ActionMenuHolder(ActionMenuContainer menu) {
        this.menu = menu;
    }

    public int getThemedColor(int key) {
        return themeColors.get(key);
    }
}
