package work;

/** Takes errors from background work. */
public interface ErrorReporter {
    void reportError(Exception error);
}
