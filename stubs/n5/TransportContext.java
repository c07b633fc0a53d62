package n5;

/** Stand-in for Google datatransport's transport context: the name of its backend. */
public final class TransportContext {

    public final String backendName;

    public TransportContext(String backendName) {
        this.backendName = backendName;
    }
}
