package org.telegram.ui;

import android.content.Context;
import android.text.InputType;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.SrpCheck;
import org.telegram.messenger.Utilities;
import org.telegram.tgnet.ConnectionsManager;
import org.telegram.tgnet.TLRPC;
import org.telegram.tgnet.tl.TL_account;
import org.telegram.ui.ActionBar.BaseFragment;

/** The two-step verification screen; delegate gets the checked password. */
public class TwoStepVerificationActivity extends BaseFragment {

    public int type;
    public PasswordCheckCallback delegate;
    /** The password field; the keyboard's done action checks what it holds. */
    public EditText passwordField;

    @Override
    public View createView(Context context) {
        passwordField = new EditText(context);
        passwordField.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        passwordField.setImeOptions(EditorInfo.IME_ACTION_DONE);
        passwordField.setOnEditorActionListener((view, action, event) -> {
            if (action != EditorInfo.IME_ACTION_DONE) {
                return false;
            }
            processDone();
            return true;
        });
        return passwordField;
    }

    /**
     * Refuses an empty password on the field. Otherwise asks the server for the password
     * parameters, computes the SRP check off the UI thread and hands it to the delegate on it.
     */
    private void processDone() {
        String password = passwordField.getText().toString();
        if (password.isEmpty()) {
            passwordField.setError(passwordField.getContext().getString(app.twobytes.android.R.string.PasswordEmpty));
            return;
        }
        ConnectionsManager.getInstance(currentAccount).sendRequest(new TL_account.getPassword(), (response, error) -> {
            if (!(response instanceof TL_account.Password)) {
                AndroidUtilities.runOnUIThread(() -> passwordField.setError(error == null ? null : error.text));
                return;
            }
            Utilities.globalQueue.postRunnable(() -> {
                TLRPC.TL_inputCheckPasswordSRP check = SrpCheck.compute(password, (TL_account.Password) response);
                if (check != null && delegate != null) {
                    AndroidUtilities.runOnUIThread(() -> delegate.onPasswordChecked(check));
                }
            });
        });
    }
}
