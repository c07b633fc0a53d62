package org.telegram.ui.ActionBar;

import android.content.Context;
import android.view.View;

import org.telegram.messenger.AccountUserStore;
import org.telegram.ui.LaunchActivity;

/**
 * One screen on LaunchActivity's stack: it makes its view when presented.
 */
public class BaseFragment {

    public LaunchActivity parentActivity;

    /** Builds the screen's view; a fragment with nothing to show gives an empty one. */
    public View createView(Context context) {
        return new View(context);
    }

    public LaunchActivity getParentActivity() {
        return parentActivity;
    }

    /** Shows the given fragment on top of this one. */
    public boolean presentFragment(BaseFragment fragment) {
        if (parentActivity == null) {
            return false;
        }
        parentActivity.presentFragment(fragment);
        return true;
    }

    public int currentAccount = AccountUserStore.selectedAccount;

    public int getCurrentAccount() {
        return currentAccount;
    }

    /** The dialog the screen shows, if any. */
    public android.app.Dialog visibleDialog;

    public org.telegram.messenger.MessagesController getMessagesController() {
        return org.telegram.messenger.MessagesController.getInstance(currentAccount);
    }

    /** The screen's own colours; null uses the app theme. */
    public Object getResourceProvider() {
        return null;
    }

    public void dismissCurrentDialog() {
        if (visibleDialog != null) {
            visibleDialog.dismiss();
            visibleDialog = null;
        }
    }

    /** Shows the dialog as this screen's dialog, dismissing the one before. */
    public void showDialog(android.app.Dialog dialog) {
        dismissCurrentDialog();
        visibleDialog = dialog;
        dialog.show();
    }

    /** Takes the screen off its activity's stack; the screen below it shows again. */
    public void close(boolean animated) {
        dismissCurrentDialog();
        if (parentActivity != null) {
            parentActivity.removeFragment(this);
        }
    }

    /** The activity whose stack holds this fragment, or null before it is presented. */
    public LaunchActivity getParentLayout() {
        return parentActivity;
    }

    /** Set while a transition to another screen runs. */
    public boolean inTransition;

    /** The chat this screen belongs to, if any. */
    public long chatId;
}
