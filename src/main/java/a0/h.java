package a0;

import android.util.LongSparseArray;

/** A map from long keys to values, in key order. */
public final class h extends LongSparseArray<Object> {

    public Object f(long key) {
        return get(key);
    }

    public void k(Object value, long key) {
        put(key, value);
    }

    public void l(long key) {
        remove(key);
    }

    public int m() {
        return size();
    }

    public long j(int index) {
        return keyAt(index);
    }

    public Object n(int index) {
        return valueAt(index);
    }
}
