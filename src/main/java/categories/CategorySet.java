/*
 * Holds only a capacity that is fixed at construction.
 */
package categories;

public final class CategorySet {
    public final int capacity;

    public CategorySet(int capacity) { this.capacity = capacity; }
}
