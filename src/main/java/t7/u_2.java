package t7;

import android.os.IBinder;

/** A proxy to a remote result callback. */
public final class u_2 extends common.BinderProxy {
    public u_2(IBinder binder, String descriptor, int kind) {
        super(binder, descriptor);
    }
}
