/*
 * A click handler for popup rows that reaches the menu through the owner's target object.
 */
package org.telegram.ui.Components;

import android.view.View;

import l1.TaggedDelegate;

/** Runs a popup menu row's action; with dismiss it hides the menu first. */
public final class SubItemClickListener implements View.OnClickListener {
    public final TaggedDelegate owner;
    public final boolean dismiss;
    public final Runnable action;

    public SubItemClickListener(TaggedDelegate owner, boolean dismiss, Runnable action) {
        this.owner = owner;
        this.dismiss = dismiss;
        this.action = action;
    }

    @Override
    public void onClick(View view) {
        // Assumes owner.target is an ActionMenuHolder whenever dismiss is true; any other target
        // throws ClassCastException.
        if (dismiss) {
            ((ActionMenuHolder) owner.target).menu.setVisibility(View.GONE);
        }
        // A null action is allowed, so a row can do nothing but close the menu.
        if (action != null) {
            action.run();
        }
    }
}
