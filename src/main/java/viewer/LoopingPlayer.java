package viewer;

/** A player that can jump back to the start of its loop. */
public final class LoopingPlayer {
    public long position;

    public void loopBack() {
        position = 0;
    }
}
