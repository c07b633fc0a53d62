package org.telegram.ui;

import android.content.DialogInterface;

/** The pick in ay's row dialog, for the row at position. */
public final class RowDialogClickListener implements DialogInterface.OnClickListener {
    public final app.wrappers.TaggedCallbackWrapper owner;
    public final int position;
    public final int kind;

    public RowDialogClickListener(app.wrappers.TaggedCallbackWrapper owner, int position, int kind) {
        this.owner = owner;
        this.position = position;
        this.kind = kind;
    }

    /** The pick leaves the row as it is. */
    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
