package org.telegram.ui.Components;

import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import org.telegram.ui.ActionBar.BaseFragment;

/** A popup menu of a screen, anchored to a view; a picked item closes it and runs its action. */
public final class OptionsMenu {
    public final BaseFragment fragment;
    public final View anchor;
    public boolean fixedPosition;
    public final LinearLayout items;
    public final PopupWindow popup;

    public OptionsMenu(BaseFragment fragment, View anchor) {
        this.fragment = fragment;
        this.anchor = anchor;
        items = new LinearLayout(anchor.getContext());
        items.setOrientation(LinearLayout.VERTICAL);
        popup = new PopupWindow(items, -2, -2, true);
    }

    public static OptionsMenu make(BaseFragment fragment, View anchor) {
        return new OptionsMenu(fragment, anchor);
    }

    public OptionsMenu add(int text, Runnable action) {
        TextView item = new TextView(anchor.getContext());
        item.setText(text);
        item.setOnClickListener(v -> {
            popup.dismiss();
            action.run();
        });
        items.addView(item);
        return this;
    }

    /** A fixed menu shows over the anchor's place on screen; otherwise it drops down from the anchor. */
    public OptionsMenu show() {
        if (fixedPosition) {
            int[] location = new int[2];
            anchor.getLocationOnScreen(location);
            popup.showAtLocation(anchor, Gravity.TOP | Gravity.START, location[0], location[1]);
        } else {
            popup.showAsDropDown(anchor);
        }
        return this;
    }
}
