package text;

/**
 * Joins text pieces.
 */
public final class StringFormat {

    /** The builder's text, then value, then suffix. */
    public static String format(StringBuilder builder, Object value, String suffix) {
        return builder.append(value).append(suffix).toString();
    }
}
