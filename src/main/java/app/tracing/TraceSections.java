package app.tracing;

import android.os.Trace;

/**
 * Named sections in the system trace.
 */
public final class TraceSections {

    public static void begin(String name) {
        Trace.beginSection(name);
    }
}
