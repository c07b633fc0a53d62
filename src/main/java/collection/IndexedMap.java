/*
 * The same list map, with both lists presized to the capacity.
 */
package collection;

public final class IndexedMap extends BaseIndexedMap {
    public IndexedMap(int capacity) {
        keys.ensureCapacity(capacity);
        values.ensureCapacity(capacity);
    }
}
