package l4;

/** A cache entry: b the key bytes, c the key Uri, d_2 the cached load. */
public final class x_2 {
    public Object b;
    public Object c;
    public Object d_2;

    public x_2(d2.q0_2 request, l9.y_2 result) {
        b = request.k;
        c = request.n;
        d_2 = result;
    }

    public x_2(byte[] data, l9.y_2 result) {
        b = data;
        d_2 = result;
    }
}
