package p6;

public final class Preconditions {
    /** Throws NullPointerException for null; returns the value otherwise. */
    public static Object checkNotNull(Object value) {
        if (value == null) {
            throw new NullPointerException();
        }
        return value;
    }
}
