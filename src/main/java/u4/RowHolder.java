package u4;

import android.view.View;

/** Holds one list row's view. */
public class RowHolder {
    public final View a;

    public RowHolder(View a) {
        this.a = a;
    }
}
