package queues;

/** How a typed request's answer is handled; type 1 is a plain TL answer. */
public final class RequestQueue {
    public final int type;

    public RequestQueue(int type) {
        this.type = type;
    }
}
