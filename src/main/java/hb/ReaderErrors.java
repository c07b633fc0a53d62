package hb;

/** Whether decoding failures get their own exception with a stack trace. */
public final class ReaderErrors {
    public static boolean isStackTrace;
}
