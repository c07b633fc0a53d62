/*
 * A button listener that dismisses whichever dialog it is clicked in, whatever button index
 * arrives.
 */
package org.telegram.utils.twidget;

import org.telegram.ui.ActionBar.ActionDialog;
import org.telegram.ui.ActionBar.DialogButtonClickListener;

/**
 * Dialog button that closes the dialog.
 */
public final class DismissAction implements DialogButtonClickListener {

    /**
     * Stored as passed; onClick does not consult it.
     */
    public final int kind;

    public DismissAction(int kind) {
        this.kind = kind;
    }

    @Override
    public void onClick(ActionDialog dialog, int which) {
        dialog.dismiss();
    }
}
