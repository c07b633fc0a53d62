package androidx.media3.exoplayer.analytics;

import android.util.SparseArray;

/** Stand-in for media3-exoplayer's DefaultAnalyticsCollector: the last EventTime of each event flag. */
public final class DefaultAnalyticsCollector {
    public final SparseArray<AnalyticsListener.EventTime> eventTimes = new SparseArray<>();
}
