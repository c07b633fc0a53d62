package org.telegram.ui.Cells;

import android.content.Context;
import android.view.View;

/** A chat cell that reports to a MessageCellDelegate. */
public class CellWithDelegate extends View {
    public CellWithDelegate(Context context) { super(context); }

    /** Told when the cell changes. */
    public interface Delegate {
        void onCellChanged(CellWithDelegate cell, boolean animated);
    }

    public Delegate delegate;

    public Delegate getDelegate() {
        return delegate;
    }
}
