package media;

import java.lang.ref.WeakReference;

import meter.AnalyticsHolder;

/**
 * A network type observer's weak link to the metrics it updates.
 */
public final class WeakTimerRef {

    public static final class NetworkTimer {
        public int networkType;

        public int currentState() {
            return networkType;
        }
    }

    public final WeakReference<AnalyticsHolder> reference;
    public final NetworkTimer timer = new NetworkTimer();

    public WeakTimerRef(AnalyticsHolder holder) {
        reference = new WeakReference<>(holder);
    }
}
