/*
 * Stand-in for the Android desugaring runtime (desugar_jdk_libs, package j$), which is not on
 * Maven Central: the member the app calls, answered by java.util.Collections.
 */
package j$.util;

import java.util.Collections;
import java.util.Map;

public final class DesugarCollections {

    public static <K, V> Map<K, V> unmodifiableMap(Map<? extends K, ? extends V> map) {
        return Collections.unmodifiableMap(map);
    }

    public static <T> java.util.List<T> unmodifiableList(java.util.List<? extends T> list) {
        return Collections.unmodifiableList(list);
    }
}
