package u4;

/**
 * Tests a child's start d and end e against the parent's start b and end c. a holds four
 * 4-bit groups (child start vs parent start, start vs end, end vs start, end vs end); in each
 * group bit 1 allows greater, 2 equal, 4 less. An empty group is not checked.
 */
public final class f1_2 {
    public int a, b, c, d, e;

    public boolean a() {
        return allows(0, d, b) && allows(4, d, c) && allows(8, e, b) && allows(12, e, c);
    }

    private boolean allows(int shift, int x, int y) {
        int group = (a >> shift) & 7;
        int seen = x > y ? 1 : x == y ? 2 : 4;
        return group == 0 || (group & seen) != 0;
    }
}
