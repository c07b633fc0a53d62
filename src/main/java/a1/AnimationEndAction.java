/*
 * A runnable that marks its mark as no longer running when run; kind is kept, but run does not
 * read it.
 */
package a1;

/**
 * Animation end callback: finishes its running mark.
 */
public final class AnimationEndAction implements Runnable {

    public final g2.RunningMark mark;
    public final int kind;

    public AnimationEndAction(g2.RunningMark mark, int kind) {
        this.mark = mark;
        this.kind = kind;
    }

    @Override
    public void run() {
        mark.running = false;
    }
}
