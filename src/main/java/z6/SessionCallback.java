package z6;

/** A call that waits for the media session to connect. */
public interface SessionCallback {
    void onConnected();
}
