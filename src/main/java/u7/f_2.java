package u7;

import android.os.IBinder;

/** The remote model object's binder proxy. */
public final class f_2 extends b8.a_2 {
    public f_2(IBinder binder, String descriptor) {
        super(binder, descriptor);
    }
}
