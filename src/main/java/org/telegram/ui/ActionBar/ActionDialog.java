package org.telegram.ui.ActionBar;

import android.app.Dialog;
import android.content.Context;

/** The app's dialog window. */
public class ActionDialog extends Dialog {

    public ActionDialog(Context context) {
        super(context);
    }
}
