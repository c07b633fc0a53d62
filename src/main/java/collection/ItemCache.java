package collection;

/** Items by long id; removals mark slots DELETED until the next read. */
public final class ItemCache {
    public long[] keys = new long[10];
    public Object[] values = new Object[10];
    public int size;
    /** Some values are DELETED and wait to be squeezed out. */
    public boolean garbage;

    private void gc() {
        int kept = 0;
        for (int i = 0; i < size; i++) {
            if (values[i] != Sentinels.DELETED) {
                keys[kept] = keys[i];
                values[kept++] = values[i];
            }
        }
        for (int i = kept; i < size; i++) {
            values[i] = null;
        }
        size = kept;
        garbage = false;
    }

    public int size() {
        if (garbage) gc();
        return size;
    }

    public Object valueAt(int index) {
        if (garbage) gc();
        return values[index];
    }
}
