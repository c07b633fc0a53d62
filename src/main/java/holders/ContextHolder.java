/*
 * Holds one mutable reference of any type, null until set.
 */
package holders;

public final class ContextHolder {
    public Object value;
}
