package o1;

/** Ids of enum-like int constants. */
public final class IntEnums {
    /** The ids 1..count (the QR data masks when count is 8). */
    public static int[] values(int count) {
        int[] ids = new int[count];
        for (int i = 0; i < count; i++) {
            ids[i] = i + 1;
        }
        return ids;
    }
}
