package u4;

import android.view.View;

/** Holds one list row's view. */
public class b1_2 {
    public final View a;

    public b1_2(View a) {
        this.a = a;
    }
}
