package audio;

import app.holder.SinkConfig;
import loading.LoadTask;

/** The player's audio listener, called on its own thread by the dispatch tasks. */
public interface SinkListener {
    void onEnabled(LoadTask counters);

    void onSinkConfigured(SinkConfig config);

    void onSinkReleased(SinkConfig config);

    void onUnderrun(int bufferSize, long bufferSizeMs, long elapsedSinceLastFeedMs);

    void onAudioSessionId(int sessionId);

    void onSkipSilenceChanged(boolean enabled);

    void onSinkError(Exception error);

    void onPositionAdvancing(long playoutStartSystemTimeMs);
}
