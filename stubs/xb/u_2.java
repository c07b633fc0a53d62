/*
 * Stand-in for a shrunk WebSocket client: c is its lock.
 */
package xb;

public final class u_2 {
    public final Object c = new Object();
}
