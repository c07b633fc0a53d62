package org.telegram.ui;

import android.app.Activity;
import android.app.Dialog;

/** Opens the app's popups over an activity. */
public final class PopupHelper {

    /** Shows a popup of the given type (3: QR scanner); closing it tells the delegate onDismiss(). */
    public static Dialog open(Activity activity, int type, QrScanDelegate delegate) {
        Dialog popup = new Dialog(activity);
        popup.setOnDismissListener(dialog -> delegate.onDismiss());
        popup.show();
        return popup;
    }
}
