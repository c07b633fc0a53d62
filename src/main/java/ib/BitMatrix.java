package ib;

/** A square-grid bit image, a bits wide and b high; x is the column, y the row. */
public final class BitMatrix {
    public final int a;
    public final int b;
    private final boolean[] bits;

    public BitMatrix(int width, int height) {
        a = width;
        b = height;
        bits = new boolean[width * height];
    }

    /** Flips the bit at (x, y). */
    public void a(int x, int y) {
        bits[y * a + x] ^= true;
    }

    public boolean b(int x, int y) {
        return bits[y * a + x];
    }

    /** Sets the bits of the region width by height from (left, top). */
    public void d(int left, int top, int width, int height) {
        for (int y = top; y < top + height; y++) {
            for (int x = left; x < left + width; x++) {
                bits[y * a + x] = true;
            }
        }
    }
}
