/*
 * Stand-in for Play services' shrunk parcel helper.
 */
package t7;

import android.os.IBinder;
import android.os.Parcel;

public final class d {
    public static int a;

    /** Writes the callback binder. */
    public static void c(Parcel parcel, IBinder callback) {
        parcel.writeStrongBinder(callback);
    }
}
