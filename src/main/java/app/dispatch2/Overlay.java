package app.dispatch2;

import android.content.Context;
import android.view.View;

/**
 * A layer shown over a screen until hidden.
 */
public final class Overlay extends View {

    public Overlay(Context context) {
        super(context);
    }

    public void hide(boolean animated) {
        setVisibility(GONE);
    }
}
