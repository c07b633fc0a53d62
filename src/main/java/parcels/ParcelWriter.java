/*
 * Static helpers that write a binder, or a parcelable that may be null, into a parcel.
 */
package parcels;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelWriter {
    public static void writeBinder(Parcel parcel, IBinder binder) { parcel.writeStrongBinder(binder); }

    /** A present marker (1) and the parcelable, or 0 for null. */
    public static void writeParcelable(Parcel parcel, Parcelable value) {
        if (value == null) {
            // A single 0 with nothing after it stands for null, so a reader must check this int
            // before it reads a parcelable.
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            // Writes with flags 0, straight after the marker 1.
            value.writeToParcel(parcel, 0);
        }
    }
}
