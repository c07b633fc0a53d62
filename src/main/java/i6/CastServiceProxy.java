/*
 * Passes the remote binder and the Cast service interface name to its base proxy.
 */
package i6;

import android.os.IBinder;

public final class CastServiceProxy extends b8.RemoteProxy {
    public CastServiceProxy(IBinder remote) {
        super(remote, "com.google.android.gms.cast.internal.ICastService");
    }
}
