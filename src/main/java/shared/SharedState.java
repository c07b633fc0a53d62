package shared;

/** Files waiting for their id (pending: HashMap of Long to File) under lock, and the handler they are handed over on. */
public final class SharedState {
    public Object lock;
    public Object pending;
    public Object handler;
}
