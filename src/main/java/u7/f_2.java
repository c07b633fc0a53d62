package u7;

import android.os.IBinder;

/** The remote model object's binder proxy. */
public final class f_2 extends common.BinderProxy {
    public f_2(IBinder binder, String descriptor) {
        super(binder, descriptor);
    }
}
