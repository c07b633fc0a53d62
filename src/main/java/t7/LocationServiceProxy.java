package t7;

import android.os.IBinder;

/** The location service's binder proxy. */
public final class LocationServiceProxy extends common.BinderProxy {
    public LocationServiceProxy(IBinder binder, String descriptor) {
        super(binder, descriptor);
    }
}
