/*
 * Holds one untyped binder reference in a mutable public field.
 */
package remote;

public final class RemoteHandle {
    public Object binder;
}
