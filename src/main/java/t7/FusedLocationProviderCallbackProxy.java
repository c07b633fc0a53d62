package t7;

import android.os.IBinder;

/** A proxy to a remote result callback. */
public final class FusedLocationProviderCallbackProxy extends common.BinderProxy {
    public FusedLocationProviderCallbackProxy(IBinder binder, String descriptor, int kind) {
        super(binder, descriptor);
    }
}
