/*
 * A task whose run passes value to onPositionAdvancing of the holder's secondary object, which
 * must be a SinkListener.
 */
package events;

import app.holder.MultiRoleHolder;
import audio.SinkListener;

public final class DispatchRunnable implements Runnable {
    public final MultiRoleHolder holder;
    public final long value;
    public final int kind;

    public DispatchRunnable(MultiRoleHolder holder, long value, int kind) {
        this.holder = holder;
        this.value = value;
        this.kind = kind;
    }

    @Override
    public void run() {
        ((SinkListener) holder.secondary).onPositionAdvancing(value);
    }
}
