package u5;

/** Stand-in for Google datatransport's critical section: k runs it and returns its result. */
public interface CriticalSection {
    Object k();
}
