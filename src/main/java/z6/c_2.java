package z6;

/** A call that waits for the media session to connect. */
public interface c_2 {
    void b();
}
