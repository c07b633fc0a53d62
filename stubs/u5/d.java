package u5;

/** Stand-in for Google datatransport's event store (renamed). */
public interface d {
}
