package snapshot;

/** A snapshot of one recorder state. */
public final class UpdateTask {
    public final int state;

    public UpdateTask(int state) {
        this.state = state;
    }
}
