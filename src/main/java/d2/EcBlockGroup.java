package d2;

/** A group of a error-correction blocks, each with b data codewords. */
public final class EcBlockGroup {
    public final int a;
    public final int b;

    public EcBlockGroup(int a, int b) {
        this.a = a;
        this.b = b;
    }
}
