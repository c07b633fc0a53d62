package media;

import android.content.Context;

/** Keeps the application context of the first caller for later checks. */
public final class Checks {
    public static Context context;

    public static synchronized void init(Context ctx) {
        if (context == null) {
            context = ctx.getApplicationContext();
        }
    }
}
