package e5;

/** Kind 5: one data block, b data codewords in the byte[] c. */
public final class w_2 {
    public final int b;
    public final Object c;
    public final int kind;

    public w_2(int b, Object c, int kind) {
        this.b = b;
        this.c = c;
        this.kind = kind;
    }
}
