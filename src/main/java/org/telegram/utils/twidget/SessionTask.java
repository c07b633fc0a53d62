package org.telegram.utils.twidget;

/**
 * Runs on the session's handler. Kind 1 (the only one used): the session's engine is gone.
 */
public final class SessionTask implements Runnable {
    public final SandboxSession session;
    public final int kind;

    public SessionTask(SandboxSession session, int kind) {
        this.session = session;
        this.kind = kind;
    }

    @Override
    public void run() {
        session.engineLost = true;
    }
}
