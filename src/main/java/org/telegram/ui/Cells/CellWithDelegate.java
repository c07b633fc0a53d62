package org.telegram.ui.Cells;

import android.content.Context;
import android.view.View;

/**
 * A cell that tells its delegate when it changes.
 */
public class CellWithDelegate extends View {

    public interface Delegate {
        void onCellChanged(CellWithDelegate cell, boolean animated);
    }

    public Delegate delegate;

    public CellWithDelegate(Context context) {
        super(context);
    }

    public Delegate getDelegate() {
        return delegate;
    }
}
