package mb;

/** A QR symbol's format information: error-correction level and data mask (0..7). */
public final class FormatInfo {
    public final ErrorLevel ecLevel;
    public final int dataMask;

    public FormatInfo(ErrorLevel ecLevel, int dataMask) {
        this.ecLevel = ecLevel;
        this.dataMask = dataMask;
    }
}
