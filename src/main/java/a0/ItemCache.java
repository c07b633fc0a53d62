/*
 * An empty final class in package a0, with no fields or methods.
 */
package a0;

public final class ItemCache {
}
