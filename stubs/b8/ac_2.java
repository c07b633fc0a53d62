package b8;

/** Stands for Guava's Preconditions (renamed): d fails with the message, %s filled by the value, when the condition is false. */
public final class ac_2 {
    public static void d(long value, String message, boolean condition) {
        if (!condition) {
            throw new IllegalArgumentException(message.replace("%s", String.valueOf(value)));
        }
    }
}
