/*
 * Stand-in for a shrunk Play services request (Parcelable): the text it carries.
 */
package i8;

import android.os.Parcel;

public final class c_2 {
    public final String a;

    public c_2(String a) {
        this.a = a;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(a);
    }
}
