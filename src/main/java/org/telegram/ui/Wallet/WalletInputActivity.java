package org.telegram.ui.Wallet;

import android.content.Context;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import org.telegram.messenger.BiometricCallback;

/**
 * A wallet screen with one input field; the keyboard's done action submits it to the action the
 * screen was opened with, as (input, answer Runnable).
 */
public final class WalletInputActivity {
    public final EditText inputField;
    public final BiometricCallback action;
    public int doneActionId = EditorInfo.IME_ACTION_DONE;
    /** True while a submitted input is being handled, until the action answers. */
    public boolean busy;

    public WalletInputActivity(Context context, BiometricCallback action) {
        inputField = new EditText(context);
        this.action = action;
    }

    public void submitInput(String text) {
        busy = true;
        action.onResult(text, (Runnable) () -> busy = false);
    }
}
