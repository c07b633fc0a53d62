package hb;

/** A symbol's error correction failed; INSTANCE is the shared instance used when hb.ReaderErrors.isStackTrace is false. */
public final class ChecksumException extends Exception {
    public static final ChecksumException INSTANCE = new ChecksumException();
}
