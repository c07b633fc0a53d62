/*
 * A Dialog subclass adding nothing beyond the context constructor.
 */
package app.dispatch4;

import android.app.Dialog;
import android.content.Context;

/** A popup sheet window. */
public class PopupSheet extends Dialog {

    public PopupSheet(Context context) {
        super(context);
    }
}
