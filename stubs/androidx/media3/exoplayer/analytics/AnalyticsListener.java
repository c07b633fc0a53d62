package androidx.media3.exoplayer.analytics;

/** Stand-in for media3's AnalyticsListener: EventTime and the callbacks the app calls. */
public interface AnalyticsListener {
    /** The playback position an event belongs to. */
    final class EventTime {
    }

    /** The events of one player iteration: first the flags, second their EventTimes by flag. */
    default void onEvents(androidx.media3.common.Player player, app.common.MutablePair events) {
    }

    default void onDownstreamFormatChanged(EventTime eventTime, androidx.media3.exoplayer.source.MediaLoadData mediaLoadData) {
    }

    default void onRenderedFirstFrame(EventTime eventTime) {
    }
}
