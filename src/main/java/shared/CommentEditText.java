package shared;

import android.content.Context;
import android.widget.EditText;

/** The text field of a transfer comment. */
public class CommentEditText extends EditText {
    public CommentEditText(Context context) {
        super(context);
    }
}
