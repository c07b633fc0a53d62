package app.dispatch4;

/**
 * The per-account host of the screens that a star-gift payment returns to.
 */
public final class ActivityHost {

    private static final android.util.SparseArray<ActivityHost> instances = new android.util.SparseArray<>();

    /** Ids whose cached screen state is out of date and is loaded again on next use. */
    public final java.util.HashSet<Long> stale = new java.util.HashSet<>();

    /** The account's host; `load` asks for nothing more here. */
    public static ActivityHost getInstance(int account, boolean load) {
        synchronized (instances) {
            ActivityHost host = instances.get(account);
            if (host == null) {
                host = new ActivityHost();
                instances.put(account, host);
            }
            return host;
        }
    }

    public synchronized void invalidate(long id) {
        stale.add(id);
    }
}
