/*
 * Click listener that runs its stored action and then, only when its dismiss flag is set, closes
 * the popup menu.
 */
package app.dispatch2;

import android.view.View;
import org.telegram.ui.Components.PopupMenuLayout;

public final class MenuItemAction implements View.OnClickListener {
    public final Runnable action;
    public final boolean dismiss;
    public final PopupMenuLayout menu;
    public final int kind;

    public MenuItemAction(Runnable action, boolean dismiss, PopupMenuLayout menu, int kind) {
        this.action = action;
        this.dismiss = dismiss;
        this.menu = menu;
        this.kind = kind;
    }

    /** Runs the item's action, then closes the menu when asked to. */
    @Override
    public void onClick(View view) {
        // The action runs before the dismiss, so it still executes while the menu is open.
        action.run();
        if (dismiss) {
            menu.dismiss();
        }
    }
}
