package providers;

/** Hands out a value on request. */
public interface ValueProvider {
    Object get();
}
