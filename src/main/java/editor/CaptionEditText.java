package editor;

import android.content.Context;
import android.widget.EditText;

/** The caption's text field; the cursor is drawn only while allowed. */
public class CaptionEditText extends EditText {
    public boolean allowDrawCursor;

    public CaptionEditText(Context context) {
        super(context);
    }

    public void setAllowDrawCursor(boolean allow) {
        allowDrawCursor = allow;
        setCursorVisible(allow);
    }
}
