package kb;

/** Reed-Solomon decoding failed: too many errors. */
public final class ReedSolomonException extends Exception {
    public ReedSolomonException(String message) {
        super(message);
    }
}
