package androidx.media3.common.util;

/** Stand-in for media3's logger. */
public final class Log {
    public static void e(String tag, String message, Throwable error) {
        android.util.Log.e(tag, message, error);
    }

    public static void w(String tag, String message) {
        android.util.Log.w(tag, message);
    }
}
