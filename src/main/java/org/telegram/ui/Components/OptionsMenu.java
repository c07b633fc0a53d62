package org.telegram.ui.Components;

import android.view.View;

import org.telegram.ui.ActionBar.BaseFragment;

/** A popup menu of a screen, anchored to a view; source is what its items act on. */
public final class OptionsMenu {
    public final BaseFragment fragment;
    public final View anchor;
    public boolean fixedPosition;
    public Object source;

    public OptionsMenu(BaseFragment fragment, View anchor) {
        this.fragment = fragment;
        this.anchor = anchor;
    }

    public static OptionsMenu make(BaseFragment fragment, View anchor) {
        return new OptionsMenu(fragment, anchor);
    }
}
