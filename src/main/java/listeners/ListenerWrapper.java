/*
 * Immutable wrapper around one ListenerSource, fixed at construction time.
 */
package listeners;

public final class ListenerWrapper {

    public final ListenerSource source;

    public ListenerWrapper(ListenerSource source) {
        this.source = source;
    }
}
