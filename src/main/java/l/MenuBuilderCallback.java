package l;

import android.view.MenuItem;

/** A menu's callback: an item was picked, or the menu's mode changed. */
public interface MenuBuilderCallback {
    void C(MenuBuilder menu);

    boolean Q(MenuBuilder menu, MenuItem item);
}
