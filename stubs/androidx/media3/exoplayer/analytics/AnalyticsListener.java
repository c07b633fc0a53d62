package androidx.media3.exoplayer.analytics;

/** Stand-in for media3's AnalyticsListener: only its EventTime type is used. */
public interface AnalyticsListener {
    /** The playback position an event belongs to. */
    final class EventTime {
    }
}
