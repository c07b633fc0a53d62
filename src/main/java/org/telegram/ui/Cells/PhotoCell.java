/*
 * A plain view cell that carries a callback its owner assigns; the constructor only passes the
 * context on.
 */
package org.telegram.ui.Cells;

import android.content.Context;
import android.view.View;

/** A photo in the attach grid. */
public final class PhotoCell extends View {
    public interface Callback {
        void onCellVisible(PhotoCell cell);
    }

    /**
     * Not set by the constructor, so it stays null until assigned.
     */
    public Callback callback;

    public PhotoCell(Context context) { super(context); }
}
