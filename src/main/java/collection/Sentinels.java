/*
 * A unique object that ItemCache matches by identity to mark removed slots.
 */
package collection;

public final class Sentinels {
    public static final Object DELETED = new Object();
}
