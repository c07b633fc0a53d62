package app.collection;

/**
 * A small map.
 */
public final class ArrayMap<K, V> extends java.util.HashMap<K, V> {
}
