package kb;

/** Reed-Solomon decoding failed: too many errors. */
public final class c_2 extends Exception {
    public c_2(String message) {
        super(message);
    }
}
