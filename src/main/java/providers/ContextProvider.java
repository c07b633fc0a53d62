/*
 * A mutable holder for one untyped value, read and set directly.
 */
package providers;

public final class ContextProvider {
    public Object value;
}
