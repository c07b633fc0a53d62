package p2;

/** A loader task: its id, whether it may retry, its start time and the request. */
public final class LoadTask {
    public final int id;
    public final boolean allowRetry;
    public final long startTimeMs;
    public final Object request;

    public LoadTask(int id, boolean allowRetry, long startTimeMs, Object request) {
        this.id = id;
        this.allowRetry = allowRetry;
        this.startTimeMs = startTimeMs;
        this.request = request;
    }
}
