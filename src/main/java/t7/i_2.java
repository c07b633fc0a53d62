package t7;

import android.os.Binder;

import com.google.android.gms.common.api.internal.o_2;

/** The location callback binder of one listener; n1 points it at a new registration. */
public final class i_2 extends Binder {
    public static int c;
    public final eg.e a;
    public o_2 b;

    public i_2(eg.e owner) {
        a = owner;
        b = owner.g();
    }

    public void n1(o_2 registration) {
        b = registration;
    }
}
