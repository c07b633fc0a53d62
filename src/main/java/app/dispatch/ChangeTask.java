package app.dispatch;

/**
 * A pending change, applied by commit().
 */
public interface ChangeTask {
    void commit();
}
