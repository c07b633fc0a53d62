package j$.util.concurrent;

/**
 * Stand-in for the desugaring library's ConcurrentHashMap (j$ is the desugared runtime's package
 * prefix); it hands everything on to java.util.concurrent.ConcurrentHashMap.
 */
public class ConcurrentHashMap<K, V> extends java.util.concurrent.ConcurrentHashMap<K, V> {
}
