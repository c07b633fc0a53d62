/*
 * Holds one registered component value, fixed at construction.
 */
package app.dispatch3;

public final class ComponentRegistration {
    public final Object value;

    public ComponentRegistration(Object value) {
        this.value = value;
    }
}
