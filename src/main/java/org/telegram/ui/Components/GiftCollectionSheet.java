package org.telegram.ui.Components;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;

import gifts.CollectionAction;
import gifts.GiftCollectionHost;

/**
 * The sheet of a gift collection; it asks before acting on the collection.
 */
public final class GiftCollectionSheet extends Dialog implements GiftCollectionHost {

    /** The action the open confirmation is for. */
    public CollectionAction pendingAction;

    public GiftCollectionSheet(Context context) {
        super(context);
    }

    @Override
    public void confirmCollection(String title, CollectionAction action) {
        pendingAction = action;
        new AlertDialog.Builder(getContext())
                .setTitle(title)
                .setPositiveButton(android.R.string.ok, null)
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }
}
