/*
 * When run, passes value to onSkipSilenceChanged on the holder's secondary, cast to SinkListener;
 * kind is not read.
 */
package app.dispatch;

import app.holder.MultiRoleHolder;
import audio.SinkListener;

public final class FlagDispatchTask implements Runnable {
    public final int kind;
    /**
     * The secondary is read at run time and must be a SinkListener by then, or the cast throws.
     */
    public final MultiRoleHolder holder;
    public final boolean value;

    public FlagDispatchTask(int kind, MultiRoleHolder holder, boolean value) {
        this.kind = kind;
        this.holder = holder;
        this.value = value;
    }

    @Override
    public void run() {
        ((SinkListener) holder.secondary).onSkipSilenceChanged(value);
    }
}
