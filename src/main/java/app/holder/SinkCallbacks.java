/*
 * Sink events that one role receives: track configuration and release, errors, underruns,
 * position, session id and capability changes.
 */
package app.holder;

/** Callbacks of one role. */
public interface SinkCallbacks {
    void onSinkConfigured(SinkConfig key);
    void onUnderrunReported(long a, int partsConst, long b);
    void onAudioSessionId(int result);
    void onSkipSilenceChanged(boolean v);
    void onPositionAdvanced(long pts);
    void notifyCapabilitiesChanged();
    void onSinkReleased(SinkConfig key);
    void onSinkError(Exception error);
    void onDiscontinuity();
    void onTrackInitialized();
}
