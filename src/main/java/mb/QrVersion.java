package mb;

import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;
import com.google.zxing.qrcode.decoder.Version;

/** A QR version: its number, alignment centres, blocks by error-correction level and codewords in all. */
public final class QrVersion {
    public final int number;
    public final int[] alignmentCenters;
    public final e5.w_2[] ecBlocks;
    public final int totalCodewords;

    /** Version number 1..40, its tables taken from the ZXing library. */
    public QrVersion(int number) {
        Version version = Version.getVersionForNumber(number);
        this.number = number;
        alignmentCenters = version.getAlignmentPatternCenters();
        totalCodewords = version.getTotalCodewords();
        ecBlocks = new e5.w_2[4];
        for (ErrorLevel level : ErrorLevel.values()) {
            Version.ECBlocks blocks = version.getECBlocksForLevel(ErrorCorrectionLevel.valueOf(level.name()));
            Version.ECB[] groups = blocks.getECBlocks();
            d2.EcBlockGroup[] list = new d2.EcBlockGroup[groups.length];
            for (int i = 0; i < groups.length; i++) {
                list[i] = new d2.EcBlockGroup(groups[i].getCount(), groups[i].getDataCodewords());
            }
            ecBlocks[level.ordinal()] = new e5.w_2(blocks.getECCodewordsPerBlock(), list, 0);
        }
    }
}
