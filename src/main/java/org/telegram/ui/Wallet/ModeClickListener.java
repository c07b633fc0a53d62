/*
 * Holds a controller and a mode; a click reads neither the mode nor the clicked view and only
 * dismisses controller.sheet.
 */
package org.telegram.ui.Wallet;

import android.view.View;

/** Cancel buttons: every mode closes the sheet. */
public final class ModeClickListener implements View.OnClickListener {
    public final int mode;
    public final DialogController controller;

    public ModeClickListener(DialogController controller, int mode) {
        this.mode = mode;
        this.controller = controller;
    }

    @Override
    public void onClick(View view) {
        controller.sheet.dismiss();
    }
}
