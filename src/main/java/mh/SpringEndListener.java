/*
 * When run, sets the held mark's running flag to false; the stored kind does not change what run
 * does.
 */
package mh;

/**
 * Spring end listener: finishes its running mark.
 */
public final class SpringEndListener implements Runnable {

    public final g2.RunningMark mark;
    public final int kind;

    public SpringEndListener(g2.RunningMark mark, int kind) {
        this.mark = mark;
        this.kind = kind;
    }

    @Override
    public void run() {
        mark.running = false;
    }
}
