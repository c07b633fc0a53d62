package nb;

import com.google.zxing.common.BitMatrix;

import java.util.ArrayList;

/**
 * Looks for a QR alignment pattern (dark-light-dark runs of one module each) in the area c, d (left,
 * top), e by f of an image; b holds the candidates seen once.
 */
public final class AlignmentPatternFinder {
    public final BitMatrix image;
    public final int c;
    public final int d;
    public final int e;
    public final int f;
    public final float moduleSize;
    public final ArrayList b = new ArrayList<AlignmentPattern>(5);

    public AlignmentPatternFinder(BitMatrix image, int left, int top, int width, int height, float moduleSize) {
        this.image = image;
        c = left;
        d = top;
        e = width;
        f = height;
        this.moduleSize = moduleSize;
    }

    /** Whether each of the three runs is within half a module of the module size. */
    public boolean a(int[] runs) {
        for (int run : runs) {
            if (Math.abs(moduleSize - run) >= moduleSize / 2f) {
                return false;
            }
        }
        return true;
    }

    /**
     * Checks a candidate whose runs end at column x of row y down its column; returns the pattern
     * when it was seen before near the same place (the positions averaged), else keeps it and
     * returns null.
     */
    public AlignmentPattern handlePossibleCenter(int y, int x, int[] runs) {
        int total = runs[0] + runs[1] + runs[2];
        float centerX = x - runs[2] - runs[1] / 2f;
        float centerY = crossCheckVertical(y, (int) centerX, 2 * runs[1], total);
        if (Float.isNaN(centerY)) {
            return null;
        }
        float size = total / 3f;
        for (Object item : b) {
            AlignmentPattern seen = (AlignmentPattern) item;
            if (Math.abs(centerY - seen.getY()) <= size && Math.abs(centerX - seen.getX()) <= size) {
                float diff = Math.abs(size - seen.moduleSize);
                if (diff <= 1f || diff <= seen.moduleSize) {
                    return new AlignmentPattern((seen.getX() + centerX) / 2f, (seen.getY() + centerY) / 2f, (seen.moduleSize + size) / 2f);
                }
            }
        }
        b.add(new AlignmentPattern(centerX, centerY, size));
        return null;
    }

    /** The centre row of a light-dark-light run pattern in column x around row startY, or NaN. */
    private float crossCheckVertical(int startY, int x, int maxCount, int originalTotal) {
        int[] runs = new int[3];
        int y = startY;
        while (y >= 0 && image.get(x, y) && runs[1] <= maxCount) {
            runs[1]++;
            y--;
        }
        if (y < 0 || runs[1] > maxCount) {
            return Float.NaN;
        }
        while (y >= 0 && !image.get(x, y) && runs[0] <= maxCount) {
            runs[0]++;
            y--;
        }
        if (runs[0] > maxCount) {
            return Float.NaN;
        }
        y = startY + 1;
        while (y < image.getHeight() && image.get(x, y) && runs[1] <= maxCount) {
            runs[1]++;
            y++;
        }
        if (y == image.getHeight() || runs[1] > maxCount) {
            return Float.NaN;
        }
        while (y < image.getHeight() && !image.get(x, y) && runs[2] <= maxCount) {
            runs[2]++;
            y++;
        }
        if (runs[2] > maxCount) {
            return Float.NaN;
        }
        int total = runs[0] + runs[1] + runs[2];
        if (5 * Math.abs(total - originalTotal) >= 2 * originalTotal || !a(runs)) {
            return Float.NaN;
        }
        return y - runs[2] - runs[1] / 2f;
    }
}
