package brush;

public final class RenderTask implements Runnable {
    public final RenderQueue queue;
    public final int kind;

    public RenderTask(RenderQueue queue, int kind) {
        this.queue = queue;
        this.kind = kind;
    }

    /** Renders one frame and frees the pending slot. */
    @Override
    public void run() {
        queue.pendingTask = null;
        queue.framesRendered++;
    }
}
