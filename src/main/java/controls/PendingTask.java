package controls;

/** A task waiting to run. */
public final class PendingTask implements Runnable {
    public final Runnable task;

    public PendingTask(Runnable task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.run();
    }
}
