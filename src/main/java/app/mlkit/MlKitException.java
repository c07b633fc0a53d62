package app.mlkit;

/**
 * An ML Kit failure.
 */
public final class MlKitException extends Exception {
    public MlKitException(String message) {
        super(message);
    }
}
