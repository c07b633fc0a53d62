package progress;

/** A button's progress: running between begin and end. */
public final class ButtonProgress {

    public boolean running;

    public void begin() {
        running = true;
    }

    public void end() {
        running = false;
    }
}
