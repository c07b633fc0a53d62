/*
 * Holds the Context passed in and returns it from get() typed as Object, so callers must cast it
 * back.
 */
package lc;

import android.content.Context;

/** Provides the application context. */
public final class ContextProvider {
    public final Context context;

    public ContextProvider(Context context) {
        this.context = context;
    }

    public Object get() {
        return context;
    }
}
