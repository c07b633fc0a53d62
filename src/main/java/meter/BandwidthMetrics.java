package meter;

import android.content.Context;

/**
 * Bandwidth meter state: the network type (phase), the country, the bytes counted since the last
 * report and the estimate reported last.
 */
public final class BandwidthMetrics {

    public final Context context;
    public int phase;
    public boolean dirty;
    public String countryCode;
    public long lastValue;
    public final Object clock = new Object();
    public int started;
    public long lastTime;
    public long accumulated;
    public long bytesOut;
    public long bytesIn;
    public final SampleBuffer buffer = new SampleBuffer();
    /** The last report: bytes, elapsed ms, estimate. */
    public long reportedBytes;
    public int reportedElapsed;
    public long reportedEstimate;

    public BandwidthMetrics(Context context) {
        this.context = context;
    }

    /** The starting bitrate estimate for a network type: wifi 2, 2G 3, 3G 4, 4G 5, ethernet 7, 5G 9 and 10. */
    public long compute(int networkType) {
        switch (networkType) {
            case 3: return 250_000;
            case 4: return 700_000;
            case 5: return 2_500_000;
            case 9: case 10: return 5_000_000;
            default: return 6_000_000;
        }
    }

    public void report(long bytes, int elapsedMs, long estimate) {
        reportedBytes = bytes;
        reportedElapsed = elapsedMs;
        reportedEstimate = estimate;
    }
}
