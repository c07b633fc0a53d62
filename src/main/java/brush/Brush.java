/*
 * Holds a brush's type number, fixed at construction and returned by getType.
 */
package brush;

public final class Brush {
    public final int type;

    public Brush(int type) { this.type = type; }

    public int getType() { return type; }
}
