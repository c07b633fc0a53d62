/*
 * Holds one static helper that maps an int linearly onto a float.
 */
package numeric;

public final class VersionFormatter {
    /** value / divisor * scale + offset. */
    public static float mapRange(int value, float divisor, float scale, float offset) {
        // Division is in float because divisor is a float, so mapRange(5, 10, 4, 1) gives 5 / 10 *
        // 4 + 1 = 3, not 1.
        return value / divisor * scale + offset;
    }
}
