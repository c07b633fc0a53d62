package l;

import android.view.MenuItem;

/** A menu's callback: an item was picked, or the menu's mode changed. */
public interface MenuBuilderCallback {
    void onMenuModeChange(MenuBuilder menu);

    boolean onMenuItemSelected(MenuBuilder menu, MenuItem item);
}
