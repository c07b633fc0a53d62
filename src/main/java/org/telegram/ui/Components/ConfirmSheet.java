package org.telegram.ui.Components;

import android.app.Activity;
import android.app.AlertDialog;

import org.telegram.ui.ActionBar.ActionBarFragment;

/** Asks to pay the stars for a message; OK runs the callback. */
public final class ConfirmSheet {

    public static AlertDialog show(Activity activity, long stars, EnterViewCallback callback, ActionBarFragment fragment) {
        return new AlertDialog.Builder(activity)
                .setTitle(Long.toString(stars))
                .setPositiveButton(android.R.string.ok, (dialog, which) -> callback.run())
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }
}
