package analytics;

/**
 * When an analytics event happened (elapsed realtime, ms).
 */
public final class EventStamp {

    public final long realtimeMs;

    public EventStamp(long realtimeMs) {
        this.realtimeMs = realtimeMs;
    }
}
