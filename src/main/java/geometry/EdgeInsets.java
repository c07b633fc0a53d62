package geometry;

/**
 * Insets of the four edges, in pixels.
 */
public final class EdgeInsets {

    public final int left, top, right, bottom;

    public EdgeInsets(int left, int top, int right, int bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof EdgeInsets && ((EdgeInsets) o).left == left && ((EdgeInsets) o).top == top
                && ((EdgeInsets) o).right == right && ((EdgeInsets) o).bottom == bottom;
    }

    @Override
    public int hashCode() {
        return ((left * 31 + top) * 31 + right) * 31 + bottom;
    }
}
