/*
 * Dialog row view whose id and select-mode flag are public fields set from outside.
 */
package org.telegram.ui.Cells;

import android.content.Context;
import android.view.View;

public final class DialogCell extends View {
    public boolean selectMode;
    public long dialogId;

    public DialogCell(Context context) { super(context); }

    public long getDialogId() { return dialogId; }
}
