package org.telegram.messenger;

/** Folds values into a request hash; the same values in the same order give the same hash. */
public final class HashUtils {

    public static long mixHash(long hash, long value) {
        return hash * 31 + value;
    }
}
