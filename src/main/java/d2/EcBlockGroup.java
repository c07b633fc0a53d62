package d2;

/** A group of count error-correction blocks, each with dataCodewords data codewords. */
public final class EcBlockGroup {
    public final int count;
    public final int dataCodewords;

    public EcBlockGroup(int count, int dataCodewords) {
        this.count = count;
        this.dataCodewords = dataCodewords;
    }
}
