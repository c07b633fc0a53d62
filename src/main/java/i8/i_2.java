package i8;

import android.os.IBinder;

/** A proxy to a remote location callback. */
public final class i_2 extends b8.a_2 {
    public i_2(IBinder binder, String descriptor, int kind) {
        super(binder, descriptor);
    }
}
