/*
 * A vertical stack of popup menu rows, where each row is a MenuSubItem child, so the item count
 * and the index lookup read straight from the child views. addItem builds a finished row wired to
 * its action, while addTextItem returns a bare row for the caller to fill in. dismiss only hides
 * the layout and keeps its rows.
 */
package org.telegram.ui.Components;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import app.dispatch2.MenuItemAction;
import org.telegram.ui.ActionBar.MenuSubItem;

public class PopupMenuLayout extends LinearLayout {
    public PopupMenuLayout(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public int getItemCount() { return getChildCount(); }

    public View getItemAt(int index) { return getChildAt(index); }

    /** Appends an item with the icon and text; a click runs action. */
    public void addItem(int icon, String text, MenuItemAction action, boolean enabled) {
        MenuSubItem item = new MenuSubItem(getContext());
        item.iconRes = icon;
        item.setText(text);
        item.setEnabled(enabled);
        item.setOnClickListener(action);
        addView(item);
    }

    public MenuSubItem addTextItem() {
        MenuSubItem item = new MenuSubItem(getContext());
        addView(item);
        return item;
    }

    /**
     * The rows stay attached, so showing the layout again shows the same items.
     */
    public void dismiss() { setVisibility(GONE); }
}
