package org.telegram.ui.Components;

import android.content.Context;
import android.widget.TextView;

/** The large balance figure of a wallet card. */
public final class BalanceView extends TextView {
    public BalanceView(Context context) {
        super(context);
        setTextSize(28);
    }
}
