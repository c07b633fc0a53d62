package m6.d;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * Stand-in for the Play-services availability check (renamed in the app's build). d answers from
 * the device's package list: 0 when the Play-services package is installed, enabled and at least
 * the given version; 1 when it is missing, 2 when too old, 3 when disabled.
 */
public final class e_2 {

    public static final String PACKAGE = "com.google.android.gms";

    public static int d(Context context, int minVersion) {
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
