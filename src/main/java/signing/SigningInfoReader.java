package signing;

import android.content.pm.PackageInfo;
import android.content.pm.SigningInfo;

/**
 * Reads a package's signing info (API 28 and up), null when the package carries none.
 */
public final class SigningInfoReader {

    public static SigningInfo read(PackageInfo info) {
        return info.signingInfo;
    }
}
