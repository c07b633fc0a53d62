package format;

/**
 * Builds numbered preference keys.
 */
public final class KeyFormat {

    /** The prefix, then the number: (2, "log_out_token_") gives "log_out_token_2". */
    public static String format(int number, String prefix) {
        return prefix + number;
    }
}
