package app.messaging;

/** Computes a value that may fail. */
public interface ResultSupplier {
    Object compute() throws Exception;
}
