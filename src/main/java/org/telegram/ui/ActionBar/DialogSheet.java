package org.telegram.ui.ActionBar;

import android.app.Dialog;
import android.content.Context;
import android.widget.FrameLayout;
import org.telegram.ui.HostFragment;

/** A bottom sheet dialog. */
public class DialogSheet extends Dialog {
    public final int type;
    public final ActionBarFragment themeProvider;
    public boolean pending;
    public HostFragment hostFragment;

    public DialogSheet(int type, Context context, ActionBarFragment themeProvider, boolean fullScreen) {
        super(context);
        this.type = type;
        this.themeProvider = themeProvider;
    }

    /** Lays out the sheet; it waits (pending) for its host to show it. */
    public void init() {
        setContentView(new FrameLayout(getContext()));
        pending = true;
    }
}
