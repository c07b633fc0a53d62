/*
 * Keeps one BandwidthMetrics fixed at construction; WeakTimerRef refers to it weakly.
 */
package meter;

/**
 * Owns the bandwidth metrics.
 */
public final class AnalyticsHolder {

    public final BandwidthMetrics metrics;

    public AnalyticsHolder(BandwidthMetrics metrics) {
        this.metrics = metrics;
    }
}
