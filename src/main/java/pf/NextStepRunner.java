package pf;

/**
 * Runs the next step of a request chain.
 */
public final class NextStepRunner implements Runnable {

    public final NextStep next;
    public final int kind;

    public NextStepRunner(NextStep next, int kind) {
        this.next = next;
        this.kind = kind;
    }

    @Override
    public void run() {
        next.run();
    }
}
