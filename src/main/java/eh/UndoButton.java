package eh;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

/** The undo or redo button: a solid square, dimmed and off while there is no step to take. */
public final class UndoButton extends View {

    public UndoButton(Context context) {
        super(context);
        setBackgroundColor(Color.DKGRAY);
    }

    public void setAvailable(boolean available) {
        setEnabled(available);
        setAlpha(available ? 1f : 0.4f);
    }
}
