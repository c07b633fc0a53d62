package nb;

import com.google.zxing.ResultPoint;

/** A QR alignment pattern's centre with its estimated module size. */
public final class AlignmentPattern extends ResultPoint {
    public final float moduleSize;

    public AlignmentPattern(float x, float y, float moduleSize) {
        super(x, y);
        this.moduleSize = moduleSize;
    }
}
