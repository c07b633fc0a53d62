package org.telegram.ui.Wallet;

import android.content.Context;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

/** A wallet screen with one input field; the keyboard's done action submits it. */
public final class WalletInputActivity {
    public final EditText inputField;
    public int doneActionId = EditorInfo.IME_ACTION_DONE;
    /** True while a submitted input is being handled. */
    public boolean busy;
    public String submittedInput;

    public WalletInputActivity(Context context) {
        inputField = new EditText(context);
    }

    public void submitInput(String text) {
        busy = true;
        submittedInput = text;
    }
}
