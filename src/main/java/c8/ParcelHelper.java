package c8;

public final class ParcelHelper {
    /** Written before a non-null parcelable. */
    public static int marker = 1;
}
