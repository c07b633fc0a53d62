package org.telegram.ui.Cells;

import android.content.Context;
import android.widget.FrameLayout;

/** A list row; its R.id.object_tag tag holds its image. */
public class l4_2 extends FrameLayout {
    public l4_2(Context context) {
        super(context);
    }
}
