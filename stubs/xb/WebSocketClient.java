/*
 * Stand-in for a WebSocket client: only its lock.
 */
package xb;

public final class WebSocketClient {
    public final Object lock = new Object();
}
