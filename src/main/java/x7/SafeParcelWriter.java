/*
 * Writes optional fields into a Parcel behind int headers; object fields use the long form, whose
 * size is patched in after the payload, and null values write nothing.
 */
package x7;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

/** Writes fields as (header, data): a header is id | size << 16, or id | 0xFFFF0000 then the size. */
public final class SafeParcelWriter {
    /**
     * Writes the long header with a placeholder size of 0 and returns the payload start, which
     * finishObjectHeader needs.
     */
    public static int beginObjectHeader(Parcel p, int id) {
        p.writeInt(0xFFFF0000 | id);
        p.writeInt(0);
        return p.dataPosition();
    }

    public static void finishObjectHeader(Parcel p, int start) {
        int end = p.dataPosition();
        // start - 4 is the placeholder's offset; a payload from 108 to 140 puts 32 into the int at
        // 104, then the position returns to 140 so later writes append.
        p.setDataPosition(start - 4);
        p.writeInt(end - start);
        p.setDataPosition(end);
    }

    public static void writeHeader(Parcel p, int id, int size) {
        // Size goes in the high 16 bits and id in the low 16, e.g. size 4 and id 2 give
        // 0x00040002.
        p.writeInt(size << 16 | id);
    }

    /** A null binder writes nothing. */
    public static void writeIBinder(Parcel p, int id, IBinder binder) {
        if (binder != null) {
            int start = beginObjectHeader(p, id);
            p.writeStrongBinder(binder);
            finishObjectHeader(p, start);
        }
    }

    public static void writeString(Parcel p, int id, String value) {
        if (value != null) {
            int start = beginObjectHeader(p, id);
            p.writeString(value);
            finishObjectHeader(p, start);
        }
    }

    public static void writeParcelable(Parcel p, int id, Parcelable value, int flags) {
        if (value != null) {
            int start = beginObjectHeader(p, id);
            value.writeToParcel(p, flags);
            finishObjectHeader(p, start);
        }
    }
}
