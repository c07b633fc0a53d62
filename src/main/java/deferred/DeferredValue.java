package deferred;

/**
 * A value provided later, exactly once; EMPTY until then.
 */
public final class DeferredValue {

    public static final Object EMPTY = new Object();

    public volatile Object value = EMPTY;
    public Listener listener;

    /** Waits for the value; told once it is provided. */
    public interface Listener {
        void onProvided(Object value);
    }
}
