package t7;

import android.os.IBinder;

/** The location service's binder proxy. */
public final class x_2 extends common.BinderProxy {
    public x_2(IBinder binder, String descriptor) {
        super(binder, descriptor);
    }
}
