package t5;

/** Stand-in for Google datatransport's uploader (renamed): its event store c and its clock g. */
public final class e {

    /** The clock; p gives the time in ms. */
    public interface Clock {
        long p();
    }

    public final u5.d c;
    public final Clock g;

    public e(u5.d c, Clock g) {
        this.c = c;
        this.g = g;
    }
}
