/*
 * Pairs a name with an integer kind; neither can be reassigned.
 */
package registry;

public final class ComponentEntry {
    public final String name;
    public final int kind;

    public ComponentEntry(String name, int kind) {
        this.name = name;
        this.kind = kind;
    }
}
