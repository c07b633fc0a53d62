package mediautil;

import android.os.Build;

/** Stand-in for media3 Util's device summary (renamed). */
public final class BuildInfo {
    public static final String summary = Build.DEVICE + ", " + Build.MODEL + ", " + Build.MANUFACTURER + ", " + Build.VERSION.SDK_INT;
}
