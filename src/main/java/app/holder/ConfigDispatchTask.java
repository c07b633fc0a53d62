/*
 * Runnable that delivers one track configuration event to the holder's secondary role, cast to
 * SinkListener.
 */
package app.holder;

import audio.SinkListener;

public final class ConfigDispatchTask implements Runnable {
    public final MultiRoleHolder holder;
    public final SinkConfig config;
    public final int kind;

    public ConfigDispatchTask(MultiRoleHolder holder, SinkConfig config, int kind) {
        this.holder = holder;
        this.config = config;
        this.kind = kind;
    }

    /** Kind 0 reports the track as configured, kind 1 as released. */
    @Override
    public void run() {
        // If the secondary role is not a SinkListener, this cast throws ClassCastException.
        SinkListener listener = (SinkListener) holder.secondary;
        // Any kind other than 0 is reported as a release.
        if (kind == 0) {
            listener.onSinkConfigured(config);
        } else {
            listener.onSinkReleased(config);
        }
    }
}
