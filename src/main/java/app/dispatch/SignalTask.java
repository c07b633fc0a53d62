package app.dispatch;

/**
 * A signal sent to its listeners by emit().
 */
public interface SignalTask {
    void emit();
}
