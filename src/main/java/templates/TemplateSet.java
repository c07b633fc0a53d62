/*
 * An immutable holder of one capacity value, fixed at construction.
 */
package templates;

public final class TemplateSet {
    public final int capacity;

    public TemplateSet(int capacity) { this.capacity = capacity; }
}
