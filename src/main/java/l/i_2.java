package l;

import android.view.MenuItem;

/** A menu's callback: an item was picked, or the menu's mode changed. */
public interface i_2 {
    void C(k_2 menu);

    boolean Q(k_2 menu, MenuItem item);
}
