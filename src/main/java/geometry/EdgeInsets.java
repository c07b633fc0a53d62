/*
 * An immutable value of four edge sizes, compared field by field.
 */
package geometry;

/** Sizes in pixels at the four edges. */
public final class EdgeInsets {
    public final int left;
    public final int top;
    public final int right;
    public final int bottom;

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
        // Folds the fields in order with factor 31, so insets (1, 2, 3, 4) give 31810. Equal
        // insets always hash alike, and large values wrap silently.
        return ((left * 31 + top) * 31 + right) * 31 + bottom;
    }
}
