package nb;

/** A QR alignment pattern's centre with its estimated module size. */
public final class a_2 extends c_2 {
    public final float moduleSize;

    public a_2(float x, float y, float moduleSize) {
        super(x, y);
        this.moduleSize = moduleSize;
    }
}
