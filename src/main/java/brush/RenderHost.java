/*
 * Holds one RenderQueue reference, null until something assigns it.
 */
package brush;

public final class RenderHost {
    public RenderQueue renderQueue;
}
