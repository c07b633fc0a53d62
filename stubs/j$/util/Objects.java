package j$.util;

/**
 * Stand-in for the desugared-library runtime (j$.util) that the Android build links in; the JVM
 * has the same class as java.util.Objects.
 */
public final class Objects {

    public static boolean equals(Object a, Object b) {
        return java.util.Objects.equals(a, b);
    }
}
