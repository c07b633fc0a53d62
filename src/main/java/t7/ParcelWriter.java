package t7;

import android.os.IBinder;
import android.os.Parcel;

public final class ParcelWriter {
    public static int a;

    /** Writes a callback binder into the call's parcel. */
    public static void writeCallback(Parcel p, IBinder callback) {
        p.writeStrongBinder(callback);
    }
}
