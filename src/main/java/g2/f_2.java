package g2;

/**
 * Marks an animation as running from d() until an end callback finishes it.
 */
public final class f_2 {

    public final Object tag;
    public boolean running;

    public f_2(Object tag) {
        this.tag = tag;
    }

    public void d() {
        running = true;
    }
}
