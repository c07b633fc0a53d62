package org.telegram.ui;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

/** The ar0 screen; H0 the view it redraws. */
public class ar0 extends mf.q0_2 {
    public View H0;

    /** Builds the pager, the mode tabs (one per mode of lf.h.a), the bottom view and the redraw view. */
    @Override
    public View createView(Context context) {
        FrameLayout root = new FrameLayout(context);
        LinearLayout column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        d1 = new Tabs(context);
        for (int i = 0; i < lf.h.a.size(); i++) {
            d1.addView(new View(context), new LinearLayout.LayoutParams(0, -1, 1f));
        }
        column.addView(d1, -1, -2);
        p0 = new Pager(context);
        column.addView(p0, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
        V0 = new Hideable(context);
        column.addView(V0, -1, -2);
        root.addView(column, -1, -1);
        H0 = new View(context);
        root.addView(H0, -1, -1);
        return root;
    }
}
