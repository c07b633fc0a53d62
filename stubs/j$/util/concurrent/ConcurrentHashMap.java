package j$.util.concurrent;

/**
 * Stand-in for the desugared-library runtime (j$.util.concurrent) that the Android build links
 * in; the JVM's own map does the work.
 */
public class ConcurrentHashMap<K, V> extends java.util.concurrent.ConcurrentHashMap<K, V> {
}
