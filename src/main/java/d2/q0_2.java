package d2;

import android.net.Uri;

/** Media metadata: n the artwork Uri, k the artwork bytes. */
public final class q0_2 {
    public Uri n;
    public byte[] k;
}
