/*
 * Each callback here is empty and drops its event, while media3's listener passes audio events on
 * to the analytics collector.
 */
package playback;

import analytics.EventCollector;

import loading.LoadTask;
import app.holder.SinkConfig;
import audio.SinkListener;

/** Stand-in for media3's player component listener: the audio listener of a player. */
public final class ListenerAdapter implements SinkListener {

    public static final class Player {
        public EventCollector eventCollector;
        public Object eventHandler;
    }

    public final Player player;

    public ListenerAdapter(Player player) {
        this.player = player;
    }

    public void onEnabled(LoadTask counters) {
    }

    public void onSinkConfigured(SinkConfig config) {
    }

    public void onSinkReleased(SinkConfig config) {
    }

    public void onUnderrun(int bufferSize, long bufferSizeMs, long elapsedSinceLastFeedMs) {
    }

    public void onAudioSessionId(int sessionId) {
    }

    public void onSkipSilenceChanged(boolean enabled) {
    }

    public void onSinkError(Exception error) {
    }

    public void onPositionAdvancing(long playoutStartSystemTimeMs) {
    }
}
