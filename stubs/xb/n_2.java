/*
 * Stand-in for a shrunk WebSocket client's handshake exception: an error code, a message and the
 * status line.
 */
package xb;

public final class n_2 extends Exception {
    public final int a;
    public final Object c;

    public n_2(int code, String message, com.google.android.gms.internal.clearcut.y0_2 statusLine) {
        super(message);
        a = code;
        c = statusLine;
    }
}
