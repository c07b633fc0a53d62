package app.updates;

import java.util.ArrayList;

/**
 * Updates held back until flush() applies them in order.
 */
public final class UpdateQueue {

    public final ArrayList<Runnable> pending = new ArrayList<>();

    public void flush() {
        ArrayList<Runnable> updates = new ArrayList<>(pending);
        pending.clear();
        for (Runnable update : updates) {
            update.run();
        }
    }
}
