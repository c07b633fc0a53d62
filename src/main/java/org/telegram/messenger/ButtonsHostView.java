package org.telegram.messenger;

import android.content.Context;
import android.view.View;

/** A view showing inline buttons for boundObject; clicks go to delegate. */
public final class ButtonsHostView extends View {
    public org.telegram.ui.Cells.ButtonsDelegate delegate;
    public Object boundObject;

    public ButtonsHostView(Context context) {
        super(context);
    }
}
