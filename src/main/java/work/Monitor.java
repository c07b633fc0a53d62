package work;

/**
 * Guards work on a shared resource: its lock, and whether it is still open.
 */
public final class Monitor {

    public final Object lock = new Object();
    public volatile boolean closed;

    public void ensureActive() {
        if (closed) {
            throw new IllegalStateException("Monitor is closed.");
        }
    }
}
