package org.telegram.ui;

import android.content.Context;

import org.telegram.ui.ActionBar.ActionDialog;

/** A sheet screen with its tracker; closeSheet ends it. */
public final class SheetActivity {
    public mf.SheetTracker tracker;
    /** The sheet on screen, null when closed. */
    public ActionDialog sheet;

    /** Shows the sheet over the context's window, tracked by the given tracker. */
    public void open(Context context, mf.SheetTracker tracker) {
        this.tracker = tracker;
        sheet = new ActionDialog(context);
        sheet.show();
    }

    /** Closes the sheet on screen; the result is not read by anything in the app. */
    public void closeSheet(Object result, boolean animated) {
        if (sheet != null) {
            sheet.dismiss();
            sheet = null;
        }
    }
}
