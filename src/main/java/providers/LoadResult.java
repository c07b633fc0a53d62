package providers;

/**
 * Gives a loaded value.
 */
public interface LoadResult {
    Object get();
}
