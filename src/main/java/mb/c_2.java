package mb;

/** A QR symbol's format information: error-correction level a and data mask b (0..7). */
public final class c_2 {
    public final b_2 a;
    public final int b;

    public c_2(b_2 a, int b) {
        this.a = a;
        this.b = b;
    }
}
