package org.telegram.ui;

import android.content.Context;
import android.view.View;

/** A view that fades in and out; a hint controller shows and hides it. */
public class FadingView extends View {

    public FadingView(Context context) {
        super(context);
    }
}
