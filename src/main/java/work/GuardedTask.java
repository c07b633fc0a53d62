package work;

/**
 * A task that runs only while its precondition holds and its monitor is active.
 */
public final class GuardedTask {

    public final Precondition precondition;
    public final Monitor monitor;

    public GuardedTask(Precondition precondition, Monitor monitor) {
        this.precondition = precondition;
        this.monitor = monitor;
    }

    /** Throws when the task may not run. */
    public interface Precondition {
        void check();
    }
}
