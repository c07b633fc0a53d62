package sizing;

/**
 * Matches a side at or past limit. Images come from the loader no longer than limit, so the one
 * pixel that MultiCallback kind 5 takes off a matching side brings it below.
 */
public final class SideLimit implements DimensionRule {
    public final int limit;

    public SideLimit(int limit) {
        this.limit = limit;
    }

    @Override
    public boolean matches(int size) {
        return size >= limit;
    }
}
