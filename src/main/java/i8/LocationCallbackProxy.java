package i8;

import android.os.IBinder;

/** A proxy to a remote location callback. */
public final class LocationCallbackProxy extends common.BinderProxy {
    public LocationCallbackProxy(IBinder binder, String descriptor, int kind) {
        super(binder, descriptor);
    }
}
