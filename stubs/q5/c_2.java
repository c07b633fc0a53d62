package q5;

/** Stand-in for Google datatransport's reason for dropped log events (renamed): a is its code. */
public final class c_2 {

    public final int a;

    public c_2(int a) {
        this.a = a;
    }
}
