package analytics;

/**
 * Receives analytics events.
 */
public interface EventListener {
    void onEvent(EventStamp stamp, int kind);
}
