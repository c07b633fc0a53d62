package concurrent;

/** A result that a task completes. */
public final class PendingResult <T> {
    public T value;

    public PendingResult(T value) { this.value = value; }
}
