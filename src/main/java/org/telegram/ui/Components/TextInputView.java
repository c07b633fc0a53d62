/*
 * An EditText subclass that adds nothing beyond its one-argument constructor.
 */
package org.telegram.ui.Components;

import android.content.Context;
import android.widget.EditText;

public class TextInputView extends EditText {
    public TextInputView(Context context) { super(context); }
}
