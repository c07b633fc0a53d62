/*
 * Handles a dialog button press in one of three ways chosen by mode, casting the two untyped
 * arguments differently for each mode. Mode 0 may reset secure storage, then starts a wallet
 * authentication request tied to the current and previous fragments. Mode 1 shows loading on the
 * pressed button and asks the manager for the secret to disable backup. Any other mode checks the
 * length of a transfer comment and saves it back into the TransferScreen.
 */
package org.telegram.ui.Wallet;

import android.text.TextUtils;
import android.view.View;

import java.nio.charset.StandardCharsets;

import actions.ModeAction;
import loading.LoadingState;
import org.telegram.ui.ActionBar.ActionDialog;
import org.telegram.ui.CancelAction;
import org.telegram.ui.Components.BaseScreen;
import org.telegram.ui.ErrorSink;
import org.telegram.ui.WalletResultAction;
import shared.CommentEditText;

public final class DialogActionListener implements org.telegram.ui.ActionBar.DialogButtonClickListener {
    public final int mode;
    public final BaseScreen target;
    public final Object arg1;
    public final Object arg2;

    public DialogActionListener(BaseScreen target, Object arg1, Object arg2, int mode) {
        this.mode = mode;
        this.target = target;
        this.arg1 = arg1;
        this.arg2 = arg2;
    }

    /**
     * Fixes mode 1 and puts the account in arg1 and the manager in arg2, the slots that case 1
     * reads.
     */
    public DialogActionListener(WalletSettingsActivity target, WalletManager manager, WalletAccount entry) {
        this.mode = 1;
        this.target = target;
        this.arg2 = manager;
        this.arg1 = entry;
    }

    @Override
    public final void onClick(ActionDialog dialog, int which) {
        switch (mode) {
            case 0: {
                org.telegram.ui.ActionBar.BaseFragment fragment = (WalletSettingsActivity) target;
                Boolean isUsed = (Boolean) arg1;
                WalletManager manager = (WalletManager) arg2;
                org.telegram.ui.ActionBar.BaseFragment parentFragment = null;
                // Secure storage is cleared only when the Boolean argument is false.
                if (!isUsed) {
                    manager.secureStorage.reset();
                }
                // The fragment just below the top of the stack becomes the parent passed to the
                // error sink; with one fragment or no parent layout it stays null.
                if (fragment.getParentLayout() != null && fragment.getParentLayout().getFragmentStack().size() > 1) {
                    parentFragment = fragment.getParentLayout().getFragmentStack().get(fragment.getParentLayout().getFragmentStack().size() - 2);
                }
                ErrorSink sink = new ErrorSink(25, fragment, parentFragment);
                WalletAuth.request(manager.currentAccount, new ModeAction(8), null, null, null, new WalletResultAction(27, manager, sink), false, true, new CancelAction(null, 1));
                break;
            }
            case 1: {
                WalletSettingsActivity target = (WalletSettingsActivity) this.target;
                WalletManager manager = (WalletManager) arg2;
                WalletAccount entry = (WalletAccount) arg1;
                // The button's loading indicator is started before the secret request and handed
                // to BackupAction, so progress shows while the request runs.
                LoadingState progress = dialog.getButtonLoading(which, true, true);
                progress.start();
                BackupAction action = new BackupAction(target, progress, 2);
                WalletManager.log("disable backup: getting phrase...");
                manager.requestSecret(new SecretCallback(manager, action, entry, 1), false, true);
                break;
            }
            default: {
                TransferScreen target = (TransferScreen) this.target;
                CommentEditText commentInput = (CommentEditText) arg1;
                org.telegram.ui.Cells.CheckCell percentView = (org.telegram.ui.Cells.CheckCell) arg2;
                // The limit counts UTF-8 bytes, not characters: 480 two-byte characters make
                // exactly 960 and pass, while one more byte fails.
                int commentUtf8Len = commentInput.getText().toString().getBytes(StandardCharsets.UTF_8).length;
                if (commentUtf8Len > 960) {
                    // Flipping the sign on each rejection makes repeated shakes alternate
                    // direction.
                    target.shakeDirection = -target.shakeDirection;
                    org.telegram.messenger.AndroidUtilities.shakeView(target.shakeDirection, commentInput, null);
                } else {
                    String comment = commentInput.getText().toString().trim();
                    // The comment is trimmed first, so whitespace-only input stores null and hides
                    // the comment view.
                    target.comment = !TextUtils.isEmpty(comment) ? comment : null;
                    // The option is stored as off when the check cell is unchecked.
                    target.commentOptionOff = !percentView.isChecked();
                    if (TextUtils.isEmpty(target.comment)) {
                        target.commentView.setVisibility(View.GONE);
                    } else {
                        target.commentView.setText(target.comment);
                        target.commentView.setVisibility(View.VISIBLE);
                    }
                    target.updateButtons();
                    dialog.dismiss();
                    target.updateViews();
                }
                break;
            }
        }
    }
}
