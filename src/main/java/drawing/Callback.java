package drawing;

/** Told when a drawing job is done. */
public interface Callback {
    void run();
}
