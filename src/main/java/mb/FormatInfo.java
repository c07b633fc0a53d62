package mb;

import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

/** A QR symbol's format information: error-correction level and data mask (0..7). */
public final class FormatInfo {
    public final ErrorCorrectionLevel ecLevel;
    public final int dataMask;

    public FormatInfo(ErrorCorrectionLevel ecLevel, int dataMask) {
        this.ecLevel = ecLevel;
        this.dataMask = dataMask;
    }
}
