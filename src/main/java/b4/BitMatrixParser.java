package b4;

import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;
import com.google.zxing.qrcode.decoder.Version;

/** Reads a QR symbol's version and format information from its bit image (one bit per module). */
public final class BitMatrixParser {
    public final BitMatrix bitMatrix;
    private Version version;
    private mb.FormatInfo formatInfo;

    public BitMatrixParser(BitMatrix bitMatrix) {
        this.bitMatrix = bitMatrix;
    }

    /** The version, from the symbol's side length (17 + 4 per version). */
    public Version readVersion() {
        if (version == null) {
            version = Version.getVersionForNumber((bitMatrix.getHeight() - 17) / 4);
        }
        return version;
    }

    /**
     * The format information: the 15 bits beside the top-left finder pattern, matched to the
     * nearest valid BCH(15,5) code word; more than 3 wrong bits fail with IllegalArgumentException.
     */
    public mb.FormatInfo readFormatInformation() {
        if (formatInfo == null) {
            int bits = 0;
            for (int x = 0; x < 6; x++) {
                bits = bits << 1 | (bitMatrix.get(x, 8) ? 1 : 0);
            }
            bits = bits << 1 | (bitMatrix.get(7, 8) ? 1 : 0);
            bits = bits << 1 | (bitMatrix.get(8, 8) ? 1 : 0);
            bits = bits << 1 | (bitMatrix.get(8, 7) ? 1 : 0);
            for (int y = 5; y >= 0; y--) {
                bits = bits << 1 | (bitMatrix.get(8, y) ? 1 : 0);
            }
            int best = -1;
            int bestDistance = 4;
            for (int data = 0; data < 32; data++) {
                int code = data << 10;
                for (int bit = 14; bit >= 10; bit--) {
                    if ((code & (1 << bit)) != 0) {
                        code ^= 0x537 << (bit - 10);
                    }
                }
                int distance = Integer.bitCount(((data << 10) | code) ^ 0x5412 ^ bits);
                if (distance < bestDistance) {
                    bestDistance = distance;
                    best = data;
                }
            }
            if (best < 0) {
                throw new IllegalArgumentException("format information");
            }
            // level bits 01, 00, 11, 10 stand for L, M, Q, H
            ErrorCorrectionLevel[] levels = {ErrorCorrectionLevel.M, ErrorCorrectionLevel.L, ErrorCorrectionLevel.H, ErrorCorrectionLevel.Q};
            formatInfo = new mb.FormatInfo(levels[best >> 3], best & 7);
        }
        return formatInfo;
    }
}
