package mb;

import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;
import com.google.zxing.qrcode.decoder.Version;

/** A QR version: number a, alignment centres b, blocks c by error-correction level, d codewords in all. */
public final class e {
    public final int a;
    public final int[] b;
    public final e5.w_2[] c;
    public final int d;

    /** Version number 1..40, its tables taken from the ZXing library. */
    public e(int number) {
        Version version = Version.getVersionForNumber(number);
        a = number;
        b = version.getAlignmentPatternCenters();
        d = version.getTotalCodewords();
        c = new e5.w_2[4];
        for (b_2 level : b_2.values()) {
            Version.ECBlocks blocks = version.getECBlocksForLevel(ErrorCorrectionLevel.valueOf(level.name()));
            Version.ECB[] groups = blocks.getECBlocks();
            d2.EcBlockGroup[] list = new d2.EcBlockGroup[groups.length];
            for (int i = 0; i < groups.length; i++) {
                list[i] = new d2.EcBlockGroup(groups[i].getCount(), groups[i].getDataCodewords());
            }
            c[level.ordinal()] = new e5.w_2(blocks.getECCodewordsPerBlock(), list, 0);
        }
    }
}
