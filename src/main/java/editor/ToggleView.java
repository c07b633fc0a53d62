package editor;

import android.content.Context;
import android.view.View;

/** A view drawn with its alphaProgress (0 hidden, 1 shown). */
public class ToggleView extends View {
    public float alphaProgress;

    public ToggleView(Context context) {
        super(context);
    }
}
