package media;

/**
 * Applies a new audio session id on the playback thread.
 */
public final class SessionCallback implements Runnable {

    public final SessionState state;
    public final Integer sessionId;
    public final int kind;

    public SessionCallback(SessionState state, Integer sessionId, int kind) {
        this.state = state;
        this.sessionId = sessionId;
        this.kind = kind;
    }

    @Override
    public void run() {
        state.applied = sessionId;
    }
}
