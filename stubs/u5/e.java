package u5;

/** Stand-in for Google datatransport's critical section (renamed): k runs it and returns its result. */
public interface e {
    Object k();
}
