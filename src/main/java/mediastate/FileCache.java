package mediastate;

/** The recorder host's state: the last recorder state seen, a finish waiting to run, the session, and a cancel waiting to be handled. */
public final class FileCache {
    public int lastState;
    public boolean finishPending;
    public Object session;
    public boolean cancelled;
}
