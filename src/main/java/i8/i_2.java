package i8;

import android.os.IBinder;

/** A proxy to a remote location callback. */
public final class i_2 extends common.BinderProxy {
    public i_2(IBinder binder, String descriptor, int kind) {
        super(binder, descriptor);
    }
}
