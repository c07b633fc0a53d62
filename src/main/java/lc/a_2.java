package lc;

import android.content.Context;

/** Provides the application context. */
public final class a_2 {
    public final Context context;

    public a_2(Context context) {
        this.context = context;
    }

    public Object get_2() {
        return context;
    }
}
