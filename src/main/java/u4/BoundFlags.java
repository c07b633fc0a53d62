package u4;

/**
 * Tests a child's start and end against the parent's start and end. flags holds four
 * 4-bit groups (child start vs parent start, start vs end, end vs start, end vs end); in each
 * group bit 1 allows greater, 2 equal, 4 less. An empty group is not checked.
 */
public final class BoundFlags {
    public int flags, parentStart, parentEnd, childStart, childEnd;

    public boolean boundsMatch() {
        return allows(0, childStart, parentStart) && allows(4, childStart, parentEnd)
                && allows(8, childEnd, parentStart) && allows(12, childEnd, parentEnd);
    }

    private boolean allows(int shift, int x, int y) {
        int group = (flags >> shift) & 7;
        int seen = x > y ? 1 : x == y ? 2 : 4;
        return group == 0 || (group & seen) != 0;
    }
}
