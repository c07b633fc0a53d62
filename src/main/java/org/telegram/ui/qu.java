package org.telegram.ui;

import android.content.Context;

import org.telegram.ui.ActionBar.ActionDialog;
import org.telegram.ui.Cells.e2_2;
import org.telegram.ui.Components.rw0;
import org.telegram.ui.Components.sw0;

/** The track editor sheet: c2 the track, X1 and Y1 its five value rows and cells. */
public class qu extends ActionDialog {
    public sw0 T1;
    public Refresh a2;
    public vg.b_2 c2;
    public rw0[] X1 = new rw0[5];
    public e2_2[] Y1 = new e2_2[5];
    public Seek W1;

    public qu(Context context) {
        super(context);
    }

    public interface Refresh {
        void e();
    }

    public interface Seek {
        void a(long position, boolean animated);
    }
}
