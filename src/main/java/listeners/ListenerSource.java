/*
 * Empty final class whose instances a ListenerWrapper holds by reference.
 */
package listeners;

public final class ListenerSource {
}
