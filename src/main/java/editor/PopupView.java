package editor;

import android.content.Context;
import android.view.View;

/** An editor popup; animator is its running show/hide animation. */
public class PopupView extends View {
    public Object animator;

    public PopupView(Context context) {
        super(context);
    }
}
