package n5;

/** Stand-in for Google datatransport's transport context (renamed): a names its backend. */
public final class i_2 {

    public final String a;

    public i_2(String a) {
        this.a = a;
    }
}
