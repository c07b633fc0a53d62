package a1;

/**
 * Animation end callback: finishes its running mark.
 */
public final class e implements Runnable {

    public final g2.f_2 mark;
    public final int kind;

    public e(g2.f_2 mark, int kind) {
        this.mark = mark;
        this.kind = kind;
    }

    @Override
    public void run() {
        mark.running = false;
    }
}
