package ib;

/** A square-grid bit image, width by height; x is the column, y the row. */
public final class BitMatrix {
    public final int width;
    public final int height;
    private final boolean[] bits;

    public BitMatrix(int width, int height) {
        this.width = width;
        this.height = height;
        bits = new boolean[width * height];
    }

    /** Flips the bit at (x, y). */
    public void flip(int x, int y) {
        bits[y * width + x] ^= true;
    }

    public boolean get(int x, int y) {
        return bits[y * width + x];
    }

    /** Sets the bits of the region width by height from (left, top). */
    public void setRegion(int left, int top, int width, int height) {
        for (int y = top; y < top + height; y++) {
            for (int x = left; x < left + width; x++) {
                bits[y * this.width + x] = true;
            }
        }
    }
}
