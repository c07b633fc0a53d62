package nb;

/** A QR alignment pattern's centre with its estimated module size. */
public final class AlignmentPattern extends Point {
    public final float moduleSize;

    public AlignmentPattern(float x, float y, float moduleSize) {
        super(x, y);
        this.moduleSize = moduleSize;
    }
}
