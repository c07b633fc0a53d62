package viewer;

/** Tracks a running panel transition; reset() marks it finished. */
public final class TransitionHelper {
    public boolean running;

    public void reset() {
        running = false;
    }
}
