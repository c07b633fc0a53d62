package org.telegram.ui.ActionBar;

import android.content.Context;
import android.widget.LinearLayout;

/** A popup menu: a column of MenuSubItem rows, one of which may be selected. */
public final class ActionMenuContainer extends LinearLayout {
    /** The theme colours that the rows are drawn with. */
    public Object itemResources;

    public ActionMenuContainer(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    /** Adds a row with id and text; the icon resource is not drawn here. */
    public MenuSubItem addSubItem(int icon, int id, String text) {
        MenuSubItem item = new MenuSubItem(getContext());
        item.setId(id);
        item.setText(text);
        addView(item);
        return item;
    }

    /** Adds a text row; multiline rows wrap, others stay on one line. */
    public MenuSubItem addTextItem(int icon, int id, Object iconDrawable, String text, boolean multiline, boolean small, Object resources) {
        MenuSubItem item = addSubItem(icon, id, text);
        item.setSingleLine(!multiline);
        return item;
    }

    /** Marks the row at index selected and the others not; -1 clears the selection. */
    public void selectItem(int index) {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setSelected(i == index);
        }
    }
}
