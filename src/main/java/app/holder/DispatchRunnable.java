/*
 * Runnable that tells the holder's secondary SinkListener it is enabled, passing along the load
 * counters.
 */
package app.holder;

import audio.SinkListener;
import loading.LoadTask;

public final class DispatchRunnable implements Runnable {
    public final MultiRoleHolder holder;
    public final LoadTask counters;
    public final int kind;

    public DispatchRunnable(MultiRoleHolder holder, LoadTask counters, int kind) {
        this.holder = holder;
        this.counters = counters;
        this.kind = kind;
    }

    /**
     * Every kind value produces the same onEnabled call.
     */
    @Override
    public void run() {
        ((SinkListener) holder.secondary).onEnabled(counters);
    }
}
