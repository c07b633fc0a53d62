package app.dispatch;

import android.content.Context;
import android.view.View;

/**
 * A view that the app asks to redraw.
 */
public final class InvalidatableView extends View {

    public InvalidatableView(Context context) {
        super(context);
    }
}
