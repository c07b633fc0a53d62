/*
 * Wraps a Context for package lookups with the flags given first. The call passes them to
 * PackageManager in its own order: package name, then flags.
 */
package packages;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

public final class PackageWrapper {
    public final Context context;

    private PackageWrapper(Context context) { this.context = context; }

    public static PackageWrapper of(Context context) { return new PackageWrapper(context); }

    /**
     * Throws NameNotFoundException when no package has that name.
     */
    public PackageInfo getPackageInfo(int flags, String packageName) throws PackageManager.NameNotFoundException {
        return context.getPackageManager().getPackageInfo(packageName, flags);
    }
}
