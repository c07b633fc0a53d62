package m6.d;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * Stand-in for the Play-services availability check. check answers from the device's package
 * list: 0 when the Play-services package is installed, enabled and at least the given version;
 * 1 when it is missing, 2 when too old, 3 when disabled.
 */
public final class PlayServicesAvailability {

    public static final String PACKAGE = "com.google.android.gms";

    public static int check(Context context, int minVersion) {
        PackageInfo info;
        try {
            info = context.getPackageManager().getPackageInfo(PACKAGE, 0);
        }
        catch (PackageManager.NameNotFoundException e) {
            return 1;
        }
        if (info.getLongVersionCode() < minVersion) return 2;
        return info.applicationInfo != null && !info.applicationInfo.enabled ? 3 : 0;
    }
}
