package a3;

/** Stands for media3's LoadErrorAction: whether and after what delay a failed load is retried. */
public final class LoadErrorAction {
    public final boolean retry;
    public final long delayMs;

    public LoadErrorAction(boolean retry, long delayMs) {
        this.retry = retry;
        this.delayMs = delayMs;
    }
}
