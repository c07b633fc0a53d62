package org.telegram.ui.ActionBar;

/**
 * A progress dialog.
 */
public final class j2_2 {

    public boolean dismissed;

    public void dismiss() {
        dismissed = true;
    }
}
