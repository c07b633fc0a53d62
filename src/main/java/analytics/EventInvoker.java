package analytics;

/**
 * Tells one listener of an event of the given kind.
 */
public final class EventInvoker {

    public final EventStamp stamp;
    public final int kind;

    public EventInvoker(EventStamp stamp, int kind) {
        this.stamp = stamp;
        this.kind = kind;
    }

    public void invoke(EventListener listener) {
        listener.onEvent(stamp, kind);
    }

    public String name;

    public EventInvoker(EventStamp stamp, String name, int kind) {
        this(stamp, kind);
        this.name = name;
    }
}
