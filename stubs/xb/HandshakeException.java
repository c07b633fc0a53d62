/*
 * Stand-in for a WebSocket client's handshake exception: an error code, a message and the status
 * line.
 */
package xb;

public final class HandshakeException extends Exception {
    public final int code;
    public final Object statusLine;

    public HandshakeException(int code, String message, com.google.android.gms.internal.clearcut.y0_2 statusLine) {
        super(message);
        this.code = code;
        this.statusLine = statusLine;
    }
}
