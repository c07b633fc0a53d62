package org.telegram.ui.Wallet;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import org.telegram.ui.ActionBar.ActionBarFragment;
import org.telegram.ui.DialogListener;

/** A sheet at the bottom of the screen: content above, buttons below. */
public final class BottomSheetDialog extends Dialog {
    public final LinearLayout container;
    public boolean dismissible = true;
    public DialogListener stateListener;

    public BottomSheetDialog(Context context, ActionBarFragment resourcesProvider) {
        super(context);
        container = new LinearLayout(context);
        container.setOrientation(LinearLayout.VERTICAL);
        setContentView(container);
        getWindow().setGravity(Gravity.BOTTOM);
    }

    public void setContentBackground(int color) {
        container.setBackgroundColor(color);
    }

    public void setSheetContent(SheetContent content) {
        container.addView(content, 0);
    }

    public void setButtons(View buttons) {
        container.addView(buttons);
    }

    /** Back and outside taps close the sheet only while it is dismissible. */
    @Override
    public void cancel() {
        if (dismissible) {
            super.cancel();
        }
    }
}
