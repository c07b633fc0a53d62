package p2;

/** A loader task: a its id, b allow retry, c its start time, d the request. */
public final class a_2 {
    public final int a;
    public final boolean b;
    public final long c;
    public final Object d;

    public a_2(int id, boolean retry, long startTime, Object request) {
        a = id;
        b = retry;
        c = startTime;
        d = request;
    }
}
