/*
 * Each lookup scans keys with indexOf, so keys match by equals and each get, put and remove takes
 * time linear in size. Because put and removeAt change both lists together, one index names one
 * key-value pair.
 */
package collection;

import java.util.ArrayList;

/** A map kept as parallel key and value lists, in insertion order. */
public class BaseIndexedMap {
    public final ArrayList<Object> keys = new ArrayList<>();
    public final ArrayList<Object> values = new ArrayList<>();

    public int indexOfKey(Object key) { return keys.indexOf(key); }

    public Object get(Object key) {
        int index = indexOfKey(key);
        return index < 0 ? null : values.get(index);
    }

    public Object put(Object key, Object value) {
        int index = indexOfKey(key);
        if (index >= 0) {
            // A present key keeps its slot and position, and the old value is returned.
            return values.set(index, value);
        }
        keys.add(key);
        values.add(value);
        // Null comes back for a new key, and also when a stored null was replaced.
        return null;
    }

    public Object remove(Object key) {
        int index = indexOfKey(key);
        return index < 0 ? null : removeAt(index);
    }

    public Object valueAt(int index) { return values.get(index); }

    public Object removeAt(int index) {
        keys.remove(index);
        return values.remove(index);
    }
}
