package common;

/** Stand-in for media3's Assertions (renamed): null checks. */
public final class NullChecks {
    public static <T> T checkNotNull(T value, String message) {
        if (value == null) {
            throw new NullPointerException(message);
        }
        return value;
    }
}
