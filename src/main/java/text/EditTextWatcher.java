/*
 * Implements TextWatcher over a given EditText; all three callbacks have empty bodies, so text
 * changes trigger no work here.
 */
package text;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/** Watches an emoji-enabled EditText. */
public final class EditTextWatcher implements TextWatcher {
    /**
     * Kept, but none of the callbacks reads it.
     */
    public final EditText editText;

    public EditTextWatcher(EditText editText) { this.editText = editText; }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {}

    @Override
    public void afterTextChanged(Editable s) {}
}
