package hb;

/** A pattern was not found in an image. */
public final class e extends Exception {
    public static e a() {
        return new e();
    }
}
