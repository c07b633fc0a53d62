package t5;

/** Stand-in for Google datatransport's uploader: its event store and its clock. */
public final class Uploader {

    /** The clock; getTime gives the time in ms. */
    public interface Clock {
        long getTime();
    }

    public final u5.EventStore eventStore;
    public final Clock clock;

    public Uploader(u5.EventStore eventStore, Clock clock) {
        this.eventStore = eventStore;
        this.clock = clock;
    }
}
