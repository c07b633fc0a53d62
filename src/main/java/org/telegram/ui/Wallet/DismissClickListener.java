/*
 * Click listener that dismisses the first dialog in a shared array; both mode branches do the
 * same. The array is read at click time, so its element can be set after construction.
 */
package org.telegram.ui.Wallet;

import android.view.View;

public final class DismissClickListener implements View.OnClickListener {
    public final int mode;
    public final WalletDialogRef[] dialogs;

    public DismissClickListener(WalletDialogRef[] dialogs, int mode) {
        this.mode = mode;
        this.dialogs = dialogs;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0: {
                dialogs[0].dismiss();
                break;
            }
            default: {
                dialogs[0].dismiss();
                break;
            }
        }
    }
}
