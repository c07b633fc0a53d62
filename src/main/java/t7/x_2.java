package t7;

import android.os.IBinder;

/** The location service's binder proxy. */
public final class x_2 extends b8.a_2 {
    public x_2(IBinder binder, String descriptor) {
        super(binder, descriptor);
    }
}
