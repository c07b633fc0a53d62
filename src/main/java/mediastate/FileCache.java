package mediastate;

/** The recorder host's state: the last recorder state seen, a finish waiting to run, and the session. */
public final class FileCache {
    public int lastState;
    public boolean finishPending;
    public Object session;
}
