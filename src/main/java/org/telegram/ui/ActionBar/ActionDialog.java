package org.telegram.ui.ActionBar;

import android.app.Dialog;
import android.content.Context;

/** The app's dialog window. */
public class ActionDialog extends Dialog {

    public ActionDialog(Context context) {
        super(context);
    }

    /** The progress shown on the button which (-1 positive). */
    public progress.ButtonProgress getButtonProgress(int which, boolean hideText, boolean animated) {
        return new progress.ButtonProgress();
    }
}
