package x7;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

/** Writes fields as (header, data): a header is id | size << 16, or id | 0xFFFF0000 then the size. */
public final class n_2 {
    public static int r(Parcel p, int id) {
        p.writeInt(0xFFFF0000 | id);
        p.writeInt(0);
        return p.dataPosition();
    }

    public static void s(Parcel p, int start) {
        int end = p.dataPosition();
        p.setDataPosition(start - 4);
        p.writeInt(end - start);
        p.setDataPosition(end);
    }

    public static void q(Parcel p, int id, int size) {
        p.writeInt(size << 16 | id);
    }

    /** A null binder writes nothing. */
    public static void f(Parcel p, int id, IBinder binder) {
        if (binder != null) {
            int start = r(p, id);
            p.writeStrongBinder(binder);
            s(p, start);
        }
    }

    public static void l(Parcel p, int id, String value) {
        if (value != null) {
            int start = r(p, id);
            p.writeString(value);
            s(p, start);
        }
    }

    public static void k(Parcel p, int id, Parcelable value, int flags) {
        if (value != null) {
            int start = r(p, id);
            value.writeToParcel(p, flags);
            s(p, start);
        }
    }
}
