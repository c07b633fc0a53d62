package g2;

/**
 * Marks an animation as running from start() until an end callback finishes it.
 */
public final class RunningMark {

    public final Object tag;
    public boolean running;

    public RunningMark(Object tag) {
        this.tag = tag;
    }

    public void start() {
        running = true;
    }
}
