package threads;

/** The session's listener on its preview player (kind 1). */
public final class SessionListener {
    public final Object session;
    public final int kind;

    public SessionListener(Object session, int kind) {
        this.session = session;
        this.kind = kind;
    }
}
