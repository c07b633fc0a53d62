package app.messaging;

import java.util.ArrayDeque;

/** Topic operations waiting to be sent; syncing is set (under this object's lock) once a sync starts. */
public final class PendingSync {
    public final ArrayDeque<Object> store = new ArrayDeque<>();
    public boolean syncing;
    public long delaySeconds;

    public synchronized void startSync(long delaySeconds) {
        this.delaySeconds = delaySeconds;
        syncing = true;
    }
}
