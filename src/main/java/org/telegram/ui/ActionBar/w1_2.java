package org.telegram.ui.ActionBar;

/**
 * A progress or alert dialog.
 */
public final class w1_2 {

    public boolean dismissed;

    public void dismiss() {
        dismissed = true;
    }
}
