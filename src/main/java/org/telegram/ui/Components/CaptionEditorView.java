/*
 * Wraps one EditText in a Field and tracks which field last gained focus. activeField stays null
 * until the edit text first gains focus. Losing focus does not clear it, so getActiveField returns
 * the last focused field, not necessarily the current one.
 */
package org.telegram.ui.Components;

import android.content.Context;
import android.widget.EditText;

/** A caption editor with a main field; getActiveField() is the one being typed in, or null. */
public final class CaptionEditorView {
    public final Field editField;
    public Field activeField;

    public CaptionEditorView(Context context) {
        editField = new Field(new EditText(context));
        editField.editText.setOnFocusChangeListener((view, focused) -> {
            if (focused) {
                activeField = editField;
            }
        });
    }

    public Field getActiveField() {
        return activeField;
    }

    /** A text field of the editor. */
    public static final class Field {
        public final EditText editText;

        public Field(EditText editText) {
            this.editText = editText;
        }

        public EditText getEditText() {
            return editText;
        }

        public CharSequence getText() {
            return editText.getText();
        }

        public void setText(CharSequence text) {
            editText.setText(text);
        }

        /**
         * The index must lie within the current text's length, or EditText throws.
         */
        public void setSelection(int index) {
            editText.setSelection(index);
        }
    }
}
