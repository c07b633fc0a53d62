package org.telegram.ui.Wallet;

import android.widget.TextView;

import org.telegram.ui.ActionBar.BaseFragment;
import org.telegram.ui.Components.BaseScreen;

/** The send screen: amount, address and an optional comment. */
public final class TransferScreen extends BaseFragment implements BaseScreen {
    /** dp of the next shake; its sign flips each time. */
    public float shakeDirection = 2f;
    public String comment;
    public boolean commentOptionOff;
    public TextView commentView;

    /** No button of this part depends on the comment. */
    public void updateButtons() {
    }

    public void updateViews() {
        commentView.requestLayout();
    }
}
