package d2;

/** A group of a error-correction blocks, each with b data codewords. */
public final class t0_2 {
    public final int a;
    public final int b;

    public t0_2(int a, int b) {
        this.a = a;
        this.b = b;
    }
}
