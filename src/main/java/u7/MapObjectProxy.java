package u7;

import android.os.IBinder;

/** The binder proxy of a remote map object. */
public final class MapObjectProxy extends common.BinderProxy {
    public MapObjectProxy(IBinder binder, String descriptor) {
        super(binder, descriptor);
    }
}
