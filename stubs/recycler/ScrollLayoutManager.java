package recycler;

/** Stand-in for RecyclerView's LinearLayoutManager: keeps the asked scroll position. */
public final class ScrollLayoutManager {
    public int position = -1, offset;

    public void scrollToPositionWithOffset(int position, int offset) {
        this.position = position;
        this.offset = offset;
    }
}
