package i8;

import android.os.Parcel;

/** A request that a remote call writes into its parcel: the text it carries. */
public final class c_2 {
    public final String a;

    public c_2(String a) {
        this.a = a;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(a);
    }
}
