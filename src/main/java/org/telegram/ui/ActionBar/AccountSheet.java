/*
 * A dialog bound to one account, whose index is set once by the constructor.
 */
package org.telegram.ui.ActionBar;

import android.content.Context;

/** A sheet of one account. */
public class AccountSheet extends ActionDialog {

    public final int currentAccount;

    public AccountSheet(Context context, int currentAccount) {
        super(context);
        this.currentAccount = currentAccount;
    }
}
