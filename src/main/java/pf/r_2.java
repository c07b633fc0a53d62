package pf;

/**
 * Runs the next step of a request chain.
 */
public final class r_2 implements Runnable {

    public final a0_2 next;
    public final int kind;

    public r_2(a0_2 next, int kind) {
        this.next = next;
        this.kind = kind;
    }

    @Override
    public void run() {
        next.run();
    }
}
