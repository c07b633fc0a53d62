package hb;

/** A symbol's content does not follow the format. */
public final class FormatException extends Exception {
    public static FormatException getFormatInstance() {
        return new FormatException();
    }
}
