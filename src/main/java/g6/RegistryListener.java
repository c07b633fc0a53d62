/*
 * A single callback telling a listener that something has changed.
 */
package g6;

public interface RegistryListener {
    void notifyChanged();
}
