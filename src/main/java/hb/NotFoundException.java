package hb;

/** A pattern was not found in an image. */
public final class NotFoundException extends Exception {
    public static NotFoundException getNotFoundInstance() {
        return new NotFoundException();
    }
}
