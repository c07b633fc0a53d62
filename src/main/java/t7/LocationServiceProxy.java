package t7;

import android.os.IBinder;

/** The location service's binder proxy. */
public final class LocationServiceProxy extends b8.a_2 {
    public LocationServiceProxy(IBinder binder, String descriptor) {
        super(binder, descriptor);
    }
}
