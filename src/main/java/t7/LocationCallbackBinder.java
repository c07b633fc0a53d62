package t7;

import android.os.Binder;

import com.google.android.gms.common.api.internal.o_2;

/** The location callback binder of one listener; setRegistration points it at a new registration. */
public final class LocationCallbackBinder extends Binder {
    public static int c;
    public final eg.e owner;
    public o_2 registration;

    public LocationCallbackBinder(eg.e owner) {
        this.owner = owner;
        registration = owner.g();
    }

    public void setRegistration(o_2 registration) {
        this.registration = registration;
    }
}
