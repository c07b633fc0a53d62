package u5;

/** Stand-in for Google datatransport's event store. */
public interface EventStore {
}
