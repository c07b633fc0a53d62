package tasks;

/**
 * A callback that a handler keeps until it is due.
 */
public interface PendingCallback {
}
